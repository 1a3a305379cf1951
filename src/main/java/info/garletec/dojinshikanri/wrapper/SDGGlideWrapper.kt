/*
 * Loads an in-memory Bitmap or encoded image bytes into an ImageView through the generated
 * GlideApp. It either scales the image to fit inside the view or crops it to a circle. Each call
 * starts a new Glide request tied to the lifecycle of the given context. Calling into() again on
 * the same view replaces any earlier request on that view.
 */
package info.garletec.dojinshikanri.wrapper

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

object SDGGlideWrapper {

    fun loadFromBitmap(context: Context, view: ImageView, bitmap: Bitmap) {
        GlideApp
            .with(context)
            .asBitmap()
            .load(bitmap)
            .centerInside()
            .into(view)
    }

    /**
     * The bytes must be an encoded image that Glide can decode, not raw pixel data.
     */
    fun loadFromBitmap(context: Context, view: ImageView, byteArray: ByteArray) {
        GlideApp
            .with(context)
            .asBitmap()
            .load(byteArray)
            .centerInside()
            .into(view)
    }

    fun loadFromBitmapInCircle(context: Context, view: ImageView, bitmap: Bitmap) {
        GlideApp
            .with(context)
            .asBitmap()
            .load(bitmap)
            .circleCrop()
            .into(view)
    }

    fun loadFromBitmapInCircle(context: Context, view: ImageView, byteArray: ByteArray) {
        GlideApp
            .with(context)
            .asBitmap()
            .load(byteArray)
            .circleCrop()
            .into(view)
    }

}
