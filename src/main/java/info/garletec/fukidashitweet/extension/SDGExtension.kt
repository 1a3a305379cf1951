/*
 * Holds small helpers for strings, dates and views. It converts between String and Date,
 * underlines text and hides the keyboard, and throttles click handlers so that repeated taps
 * within DELAY_MILLIS are dropped. It also handles delimited strings: it removes one field while
 * keeping the field count, joins a list with a separator, and pads a list with empty strings to a
 * fixed size before joining.
 */
package info.garletec.fukidashitweet.extension

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.chip.Chip
import info.garletec.fukidashitweet.constant.DELAY_MILLIS
import info.garletec.fukidashitweet.constant.EMPTY_STRING
import info.garletec.fukidashitweet.constant.FORMAT_YMDHMS
import java.util.Date

/**
 * StringからDate型へ変換する
 * @param [format] 日付フォーマット
 * @return Date型の日付
 */
fun String?.toDate(format: String): Date? {
    // A null or empty string yields null rather than a parse error; any exception from parsing is
    // rethrown to the caller.
    if (this == null || this.isEmpty()) {
        return null
    }
    return try {
        SimpleDateFormat(format).parse(this)
    } catch (e: Exception) {
        throw e
    }
}

/**
 * DateからString型へ変換する
 * @param [format] 日付フォーマット
 * @return String型の日付
 */
fun Date?.toString(format: String = FORMAT_YMDHMS): String {
    // A null Date becomes EMPTY_STRING instead of failing.
    if (this == null) {
        return EMPTY_STRING
    }
    return try {
        DateFormat.format(format, this).toString()
    } catch (e: Exception) {
        throw e
    }
}

/**
 * アンダーラインを付与する
 */
fun TextView.underLine() {
    // OR-ing keeps the flags already set on the paint while adding the underline.
    this.paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
    this.paint.isAntiAlias = true
}

/**
 * View内部で表示しているキーボードを隠す
 */
fun View.hideKeyboard(activity: Activity) {
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * アンチダブルタップ対応を行うタッチリスナーのセット
 */
fun View.setOnSingleClickListener(listener: () -> Unit) {
    // Each registration keeps its own timestamp. Starting at 0 lets the first click through, and
    // ignored clicks leave it unchanged, so the 1000 ms window counts from the last accepted
    // click.
    var pushedAt = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - pushedAt < DELAY_MILLIS) {
            return@setOnClickListener
        }
        pushedAt = System.currentTimeMillis()
        listener()
    }
}

/**
 * アンチダブルタップ対応を行うタッチリスナーのセット
 */
fun View.setOnSingleClickListener(listener: View.OnClickListener) {
    // This works like the lambda overload, and the wrapped listener receives this view.
    var pushedAt = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - pushedAt < DELAY_MILLIS) {
            return@setOnClickListener
        }
        pushedAt = System.currentTimeMillis()
        listener.onClick(this)
    }
}

/**
 * アンチダブルタップ対応を行うCloseアイコンタッチリスナーのセット
 */
fun Chip.setOnSingleCloseIconClickListener(listener: View.OnClickListener) {
    // Only taps on the close icon are throttled, and the Chip itself is passed to the listener.
    var pushedAt = 0L
    setOnCloseIconClickListener {
        if (System.currentTimeMillis() - pushedAt < DELAY_MILLIS) {
            return@setOnCloseIconClickListener
        }
        pushedAt = System.currentTimeMillis()
        listener.onClick(this)
    }
}

/**
 * ID表記の頭に「ID: 」を付与する
 */
fun Long.toStringWithIdLabel(): String {
    return "ID: $this"
}

/**
 * 指定文字列で区切られた文字列から任意の文字列を削除する
 * @param deleteString 削除したい文字列
 * @param splitString 区切り文字列
 * @return 文字列キーを削除された文字列
 */
fun String.deleteFromSplitString(deleteString: String, splitString: String): String {
    val nameArray = this.split(splitString).toMutableList()
    val nameArraySize = nameArray.size
    // remove drops only the first exact match. For example, "a,b,c" minus "b" gives [a, c], and a
    // missing value leaves the string unchanged.
    nameArray.remove(deleteString)
    var newKeyword = ""
    // Padding back to the original count keeps the number of fields, so "a,b,c" becomes "a,c,"
    // with an empty last field.
    val newNameArray = mutableListOf<String>()
    (1..nameArraySize).forEach { _ ->
        newNameArray.add("")
    }
    (0 until nameArray.size).forEach {
        newNameArray[it] = nameArray[it]
    }

    (0 until newNameArray.size).forEach {
        newKeyword += if (it == newNameArray.size - 1) {
            newNameArray[it]
        } else {
            newNameArray[it] + splitString
        }
    }
    return newKeyword
}

/**
 * 文字列の配列を指定文字列で連結する
 * @param splitString 区切り文字列
 */
fun List<String>.toSplitString(splitString: String): String {
    // An empty list gives an empty string, and ["a","b"] with "," gives "a,b".
    var newKeyword = ""
    forEachIndexed { index, s ->
        newKeyword += s
        if (index != this.lastIndex) {
            newKeyword += splitString
        }
    }
    return newKeyword
}

/**
 * サイズが決まっている変数配列の指定文字列連結を行う
 * @param splitString 区切り文字列
 * @param fixSize 配列のサイズ
 */
fun List<String>.toSplitStringWithFixSize(splitString: String, fixSize: Int): String {
    val newNameArray = this.toMutableList()
    // With size 2 and fixSize 4, two empty strings are added, giving "a,b,,". Lists already at or
    // over fixSize are joined unchanged.
    val splitSize = this.size + 1
    if (splitSize <= fixSize) {
        (splitSize..fixSize).forEach { _ ->
            newNameArray.add("")
        }
    }
    return newNameArray.toSplitString(splitString)
}
