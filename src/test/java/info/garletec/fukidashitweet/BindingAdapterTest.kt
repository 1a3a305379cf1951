/*
 * Checks SDGBindingAdapter's image and visibility adapters on views made directly in code, with no
 * layout. Images load through Glide, so each image check settles the main looper until a drawable
 * arrives. The visibility check runs each adapter overload on a view that starts out INVISIBLE.
 */
package info.garletec.fukidashitweet

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import info.garletec.fukidashitweet.adapter.SDGBindingAdapter
import info.garletec.fukidashitweet.helper.SDGImageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BindingAdapterTest : AppTestBase() {

    /**
     * The source is 400 x 200 and all red, so its 2:1 shape shows in the fitted size and any red
     * pixel must come from it.
     */
    private val source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    /** A 100 x 100 px image view, loaded by [load] and settled until Glide has set its image. */
    private fun loaded(load: SDGBindingAdapter.(ImageView) -> Unit): Bitmap {
        val view = ImageView(application).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }
        // Invokes the given lambda with SDGBindingAdapter as its receiver, so each caller picks
        // which adapter method loads the view.
        SDGBindingAdapter.load(view)
        settle { view.drawable != null }
        return (view.drawable as BitmapDrawable).bitmap
    }

    @Test
    fun imagesLoadThroughGlideCentredInsideOrInACircle() {
        val png = SDGImageHelper.bitmapToByteArray(source)
        for (inside in listOf(loaded { it.loadImage(source) }, loaded { it.loadImage(png) })) {
            // Fitted inside 100 x 100, the 400 x 200 source scales by 1/4 to 100 x 50, and (50,
            // 25) is its centre.
            assertEquals(Pair(100, 50), Pair(inside.width, inside.height))
            assertEquals(Color.RED, inside.getPixel(50, 25))
        }
        for (circle in listOf(loaded { it.loadImageInCircle(source) }, loaded { it.loadImageInCircle(png) })) {
            // The circle crop fills the whole square. The pixel at (2, 2), near the corner, lies
            // outside the circle and stays transparent.
            assertEquals(Pair(100, 100), Pair(circle.width, circle.height))
            assertEquals(Color.RED, circle.getPixel(50, 50))
            assertEquals(Color.TRANSPARENT, circle.getPixel(2, 2))
        }

        val kept = BitmapDrawable(application.resources, source)
        val view = ImageView(application).apply { layoutParams = ViewGroup.LayoutParams(100, 100); setImageDrawable(kept) }
        with(SDGBindingAdapter) {
            // A null input of either type must leave the drawable that was already set untouched.
            view.loadImage(null as Bitmap?)
            view.loadImage(null as ByteArray?)
            view.loadImageInCircle(null as Bitmap?)
            view.loadImageInCircle(null as ByteArray?)
        }
        settle()
        assertSame(kept, view.drawable)
    }

    @Test
    fun visibilityFollowsTheBooleanAndNullLeavesIt() {
        with(SDGBindingAdapter) {
            val setters = listOf<(Boolean?) -> View>(
                { value -> LinearLayout(application).apply { visibility = View.INVISIBLE; setVisibility(value) } },
                { value -> TextView(application).apply { visibility = View.INVISIBLE; setVisibility(value) } },
                { value -> ImageView(application).apply { visibility = View.INVISIBLE; setVisibility(value) } },
                { value -> CardView(application).apply { visibility = View.INVISIBLE; setVisibility(value) } },
                { value -> View(application).apply { visibility = View.INVISIBLE; setVisibility(value) } })
            for (setter in setters) {
                // true gives VISIBLE, false gives GONE, and null leaves the view at its preset
                // INVISIBLE.
                assertEquals(listOf(View.VISIBLE, View.GONE, View.INVISIBLE), listOf(true, false, null).map { setter(it).visibility })
            }
        }
    }
}
