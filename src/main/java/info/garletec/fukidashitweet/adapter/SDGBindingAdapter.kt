/*
 * Data-binding adapters that let layouts set images and visibility through custom attributes. The
 * four image attributes pass a Bitmap or encoded bytes to SDGGlideWrapper, which fits the image
 * inside the view or crops it to a circle. The visibility attribute maps true to VISIBLE and false
 * to GONE. A null value does nothing, so the view keeps its previous image or visibility.
 */
package info.garletec.fukidashitweet.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import info.garletec.dojinshikanri.wrapper.SDGGlideWrapper

object SDGBindingAdapter {

    /**
     * JvmStatic lets the generated binding classes call these object members as static methods.
     */
    @JvmStatic
    @BindingAdapter("imageBitmap")
    fun ImageView.loadImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            SDGGlideWrapper.loadFromBitmap(this.context, this, bitmap)
        }
    }

    /**
     * Glide decodes these bytes itself, off the main thread.
     */
    @JvmStatic
    @BindingAdapter("imageByteArray")
    fun ImageView.loadImage(byteArray: ByteArray?) {
        if (byteArray != null) {
            SDGGlideWrapper.loadFromBitmap(this.context, this, byteArray)
        }
    }

    @JvmStatic
    @BindingAdapter("imageBitmapInCircle")
    fun ImageView.loadImageInCircle(bitmap: Bitmap?) {
        if (bitmap != null) {
            SDGGlideWrapper.loadFromBitmapInCircle(this.context, this, bitmap)
        }
    }

    @JvmStatic
    @BindingAdapter("imageByteArrayInCircle")
    fun ImageView.loadImageInCircle(byteArray: ByteArray?) {
        if (byteArray != null) {
            SDGGlideWrapper.loadFromBitmapInCircle(this.context, this, byteArray)
        }
    }

    /**
     * Several receiver types share the visibility attribute. Data binding picks the adapter whose
     * receiver type best matches the view, and the View version covers any other view.
     */
    @JvmStatic
    @BindingAdapter("visibility")
    fun ViewGroup.setVisibility(value: Boolean?) {
        if (value != null) {
            // false maps to GONE rather than INVISIBLE, so a hidden view takes up no layout space.
            this.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("visibility")
    fun TextView.setVisibility(value: Boolean?) {
        if (value != null) {
            this.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("visibility")
    fun ImageView.setVisibility(value: Boolean?) {
        if (value != null) {
            this.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("visibility")
    fun CardView.setVisibility(value: Boolean?) {
        if (value != null) {
            this.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("visibility")
    fun View.setVisibility(value: Boolean?) {
        if (value != null) {
            this.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

}
