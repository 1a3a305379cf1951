/*
 * Checks the app's extension functions under Robolectric: click listeners that drop repeat taps on
 * views and chips, date parsing and formatting with FORMAT_YMD, underlining text and hiding the
 * soft keyboard, and joining, deleting from and padding delimited strings. Each test builds its
 * own views or inputs from the application or a launched activity supplied by AppTestBase, then
 * asserts exact outputs. A change to an extension's output format or tap timing shows up as a
 * failed assertion here.
 */
package info.garletec.fukidashitweet

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.chip.Chip
import info.garletec.fukidashitweet.constant.FORMAT_YMD
import info.garletec.fukidashitweet.extension.deleteFromSplitString
import info.garletec.fukidashitweet.extension.hideKeyboard
import info.garletec.fukidashitweet.extension.setOnSingleClickListener
import info.garletec.fukidashitweet.extension.setOnSingleCloseIconClickListener
import info.garletec.fukidashitweet.extension.toDate
import info.garletec.fukidashitweet.extension.toSplitString
import info.garletec.fukidashitweet.extension.toSplitStringWithFixSize
import info.garletec.fukidashitweet.extension.toString
import info.garletec.fukidashitweet.extension.toStringWithIdLabel
import info.garletec.fukidashitweet.extension.underLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date

class SDGExtensionTest : AppTestBase() {

    @Test
    fun singleClickListenersDropASecondTapWithinASecond() {
        // Each listener adds a different weight (1, 10 or 100), so one total shows which of the
        // three fired and how many times.
        var taps = 0
        val lambdaView = View(application).apply { setOnSingleClickListener { taps++ } }
        val listenerView = View(application).apply { setOnSingleClickListener(View.OnClickListener { taps += 10 }) }
        val chip = Chip(ContextThemeWrapper(application, R.style.AppTheme)).apply {
            setOnSingleCloseIconClickListener(View.OnClickListener { taps += 100 })
        }
        val tapAll = { lambdaView.performClick(); listenerView.performClick(); chip.performCloseIconClick() }

        tapAll()
        // A second round straight after the first is dropped by all three listeners, so the total
        // stays 111 rather than 222.
        tapAll()
        assertEquals(111, taps)
        // After a one-second wait every listener fires again, so the total reaches 222; the test
        // relies on the blocking window being no longer than this.
        Thread.sleep(1000)
        tapAll()
        assertEquals(222, taps)
    }

    @Test
    fun datesParseAndFormat() {
        val date = "2020/03/04".toDate(FORMAT_YMD)!!
        // A parsed date formats with the default pattern at midnight, and a null Date formats to
        // an empty string instead of throwing.
        assertEquals(listOf("2020/03/04 00:00:00", ""), listOf<Date?>(date, null).map { it.toString() })
        assertEquals("2020/03/04", date.toString(FORMAT_YMD))
        assertNull("".toDate(FORMAT_YMD))
        assertNull((null as String?).toDate(FORMAT_YMD))
        assertTrue(runCatching { "2020-03".toDate(FORMAT_YMD) }.isFailure)
    }

    @Test
    fun textViewAndKeyboardHelpers() {
        val activity = launch().get()
        // Setting strike-through first shows that underLine adds its flag to the existing ones
        // instead of replacing them.
        val text = TextView(activity).apply { paint.flags = Paint.STRIKE_THRU_TEXT_FLAG }
        text.underLine()
        // Only the two flags are masked, so any other paint flags the view sets do not affect the
        // check.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG or Paint.UNDERLINE_TEXT_FLAG, text.paint.flags and (Paint.STRIKE_THRU_TEXT_FLAG or Paint.UNDERLINE_TEXT_FLAG))
        assertTrue(text.paint.isAntiAlias)

        val edit = activity.binding().includeContent.tweetEditText
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Showing the keyboard first lets the later assertion see hideKeyboard change it from
        // visible to hidden.
        imm.showSoftInput(edit, 0)
        assertTrue(shadowOf(imm).isSoftInputVisible)
        edit.hideKeyboard(activity)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun splitStringsJoinDeleteAndPad() {
        assertEquals("ID: 42", 42L.toStringWithIdLabel())
        assertEquals("a/b/c", listOf("a", "b", "c").toSplitString("/"))
        assertEquals("", emptyList<String>().toSplitString("/"))

        assertEquals("a,c,", "a,b,c".deleteFromSplitString("b", ","))
        assertEquals("b,c,", "a,b,c".deleteFromSplitString("a", ","))
        assertEquals("a,b,", "a,b,c".deleteFromSplitString("c", ","))
        assertEquals("a,b", "a,b".deleteFromSplitString("x", ","))
        // Only the first "b" is removed from "b,a,b", leaving "a,b,".
        assertEquals("a,b,", "b,a,b".deleteFromSplitString("b", ","))

        assertEquals("a,b,,", listOf("a", "b").toSplitStringWithFixSize(",", 4))
        assertEquals("a,b,", listOf("a", "b").toSplitStringWithFixSize(",", 3))
        assertEquals("a,b,c", listOf("a", "b", "c").toSplitStringWithFixSize(",", 2))
    }
}
