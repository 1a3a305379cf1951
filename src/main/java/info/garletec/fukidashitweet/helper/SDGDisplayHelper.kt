/*
 * Converts between pixels and dp and sizes grid items to fit the screen width. getItemSize asks
 * calcItemSize, for three width bands around baseWidth in turn, for the most columns whose item
 * width lands in the band, and falls back to baseWidth if none does.
 */
package info.garletec.fukidashitweet.helper

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

object SDGDisplayHelper {

    /**
     * 画面サイズをPxで取得
     */
    fun getDisplaySizeAsPx(activity: Activity): Pair<Int, Int> {
        val dm = DisplayMetrics()
        val wm = activity.windowManager
        wm.defaultDisplay.getMetrics(dm)
        return Pair(dm.widthPixels, dm.heightPixels)
    }

    /**
     * 画面サイズをDpで取得
     */
    fun getDisplaySizeAsDp(activity: Activity, context: Context): Pair<Int, Int> {
        val displaySizeAsPx = getDisplaySizeAsPx(activity)
        val width = pxToDp(displaySizeAsPx.first, context)
        val height = pxToDp(displaySizeAsPx.second, context)
        return Pair(width, height)
    }

    /**
     * Pxを密度非依存のピクセル(dp)に変換
     */
    fun pxToDp(px: Int, context: Context): Int {
        // Divides by density and truncates, e.g. 1080 px at density 2.75 gives 392 dp.
        return (px / context.resources.displayMetrics.density).toInt()
    }

    /**
     * 密度非依存のピクセル(dp)をPxに変換
     */
    fun dpToPx(dp: Float, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * アプリの画面サイズを考慮して、1アイテムのサイズを算出する
     */
    fun getItemSize(
        activity: Activity,
        itemMargin: Int,
        baseWidth: Int,
        ratioWidth: Int,
        ratioHeight: Int,
        range: Int = 30
    ): Pair<Int, Int> {
        // Example: width 1080, margin 10, baseWidth 300, range 30, ratio 1:1. Band 300..330 fails
        // (3 columns give 347, 4 give 258), so band 331..360 returns 347 x 347.
        val displaySizeAsPx = getDisplaySizeAsPx(activity)

        // 基本(範囲内サイズでは表示件数を最大化させるために表示枚数の多い方から試算する)

        // イメージ1順目
        var itemSize = calcItemSize(
            displaySizeAsPx.first,
            itemMargin,
            baseWidth,
            baseWidth + range,
            ratioWidth,
            ratioHeight
        )

        if (itemSize != null) {
            return itemSize
        }

        // イメージ2順目
        itemSize = calcItemSize(
            displaySizeAsPx.first,
            itemMargin,
            baseWidth + range + 1,
            baseWidth + (range * 2),
            ratioWidth,
            ratioHeight
        )

        if (itemSize != null) {
            return itemSize
        }

        // イメージ3順目(最後)
        itemSize = calcItemSize(
            displaySizeAsPx.first,
            itemMargin,
            baseWidth - range,
            baseWidth - 1,
            ratioWidth,
            ratioHeight
        )

        if (itemSize != null) {
            return itemSize
        }

        val width = baseWidth
        // Integer division comes first, so baseWidth 300 at ratio 16:9 gives 18 * 9 = 162, not
        // 168.
        val height = (baseWidth / ratioWidth) * ratioHeight
        return Pair(width, height)
    }

    /**
     * 画面サイズとイメージサイズ(と最大、最小幅)が条件を満たすようにイメージサイズを算出する
     */
    private fun calcItemSize(
        displayWidth: Int,
        itemMargin: Int,
        minAreaWidth: Int,
        maxAreaWidth: Int,
        ratioWidth: Int,
        ratioHeight: Int
    ): Pair<Int, Int>? {
        // Counting down from 20 returns the most columns whose width fits, and i is never zero.
        for (i in 20 downTo 1) {
            // Chosen so that i items plus i + 1 margins fill the screen width, up to integer
            // rounding.
            val width = displayWidth / i - itemMargin - (itemMargin / i)
            val height = (width / ratioWidth) * ratioHeight

            if (minAreaWidth <= width && maxAreaWidth >= width) {
                return Pair(width, height)
            }
        }
        return null
    }

}
