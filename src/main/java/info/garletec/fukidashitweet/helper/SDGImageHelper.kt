/*
 * Converts images between ImageView, Bitmap, PNG byte arrays, Base64 strings, resources, streams
 * and content Uris, and provides scaling, EXIF-based rotation, view snapshots and centered
 * overlays. Most conversions chain through bitmapToByteArray or BitmapFactory, so every byte
 * output is PNG-encoded. Bitmap inputs are checked with checkNotNull, which throws
 * IllegalStateException on null. The object holds no mutable state, so calls may come in any
 * order.
 */
package info.garletec.fukidashitweet.helper

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.InputStream

object SDGImageHelper {

    /**
     * RGB_565 stores 16 bits per pixel with no alpha channel, so decodes using this default drop
     * transparency.
     */
    private val DEFAULT_GRADATION = Bitmap.Config.RGB_565
    /**
     * Passed as inSampleSize, where 1 decodes at full size and 2 decodes at half width and half
     * height.
     */
    private const val DEFAULT_DECREASE_SIZE = 1
    private const val DEFAULT_QUALITY = 80

    /* *******************
     * Bitmap conversion
     * *******************/
    /**
     * ImageView to Bitmap
     * @param imageView   imageView image
     */
    fun imageViewToBitmap(imageView: ImageView?): Bitmap {
        checkNotNull(imageView)
        // The drawable must be a non-null BitmapDrawable, or the cast throws.
        return (imageView.drawable as BitmapDrawable).bitmap
    }

    /**
     * ImageView to ByteArray
     * @param imageView   imageView image
     */
    fun imageViewToByteArray(imageView: ImageView?): ByteArray {
        checkNotNull(imageView)
        return bitmapToByteArray((imageView.drawable as BitmapDrawable).bitmap)
    }

    /**
     * ByteArray to Bitmap
     * @param byteArray     byteArray image
     * @param decreaseSize  NOTE:interval should be 1 or larger.
     */
    fun byteArrayToBitmap(byteArray: ByteArray?,
                                  decreaseSize: Int = DEFAULT_DECREASE_SIZE,
                                  gradation: Bitmap.Config = DEFAULT_GRADATION): Bitmap {
        checkNotNull(byteArray)
        val options = BitmapFactory.Options().apply {
            // For example, a 4000x3000 source decoded with 4 comes out near 1000x750.
            this.inSampleSize = decreaseSize
            this.inPreferredConfig = gradation
        }
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
    }

    /**
     * R.drawable.xxx to Bitmap
     * @param context       context
     * @param resourceId    resource id
     * @param decreaseSize  NOTE:interval should be 1 or larger.
     */
    fun resourceToBitmap(context: Context,
                                 resourceId: Int,
                                 decreaseSize: Int = DEFAULT_DECREASE_SIZE,
                                 gradation: Bitmap.Config = DEFAULT_GRADATION): Bitmap {
        val options = BitmapFactory.Options().apply {
            this.inSampleSize = decreaseSize
            this.inPreferredConfig = gradation
        }
        return BitmapFactory.decodeResource(context.resources, resourceId, options)
    }

    /**
     * R.drawable.xxx to ByteArray
     * @param context       context
     * @param resourceId    resource id
     */
    fun resourceToByteArray(context: Context,
                                    resourceId: Int): ByteArray {
        // Decodes with platform defaults rather than the sample size and config defaults used by
        // resourceToBitmap.
        return bitmapToByteArray(BitmapFactory.decodeResource(context.resources, resourceId))
    }

    /**
     * Bitmap to ByteArray
     * @param bitmap image
     * @param quality 0 ~ 100
     */
    fun bitmapToByteArray(bitmap: Bitmap?,
                             quality: Int = DEFAULT_QUALITY): ByteArray {
        checkNotNull(bitmap)
        // The return inside use leaves the function from the inline lambda, and use still closes
        // the stream first.
        return ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream)
            return stream.toByteArray()
        }
    }

    /**
     * Bitmap to Base64String
     * @param bitmap image
     */
    fun bitmapToBase64String(bitmap: Bitmap?): String {
        checkNotNull(bitmap)
        return ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        }
    }

    /**
     * Base64String to Bitmap
     * @param base64String base64 image
     */
    fun base64StringToBitmap(base64String: String): Bitmap {
        // Throws IllegalArgumentException if the string is not valid Base64.
        val byte = Base64.decode(base64String, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(byte, 0, byte.size)
    }

    /**
     * byteArray to base64StringImage
     * @param byteArray byteArray image
     */
    fun byteArrayToBase64String(byteArray: ByteArray?): String {
        checkNotNull(byteArray)
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Base64String to byteArray image
     * @param base64String base64 image
     */
    fun base64StringToByteArray(base64String: String): ByteArray {
        // The bytes are re-encoded as PNG after decoding, so they can differ from the bytes inside
        // the Base64 text.
        return bitmapToByteArray(base64StringToBitmap(base64String))
    }

    /*************
     * sub-method
     *************/
    /**
     * Reference to the Uri of Image
     * @param contentResolver ContentResolver
     * @param uri        image's uri
     * @param longSize   image's longSize
     */
    fun uriToBitmap(contentResolver: ContentResolver,
                                uri: Uri?,
                                longSize: Int
    ): Bitmap {
        checkNotNull(uri)
        var height = 0
        var width = 0
        // The first stream is used only to read dimensions and is consumed by this decode, which
        // is why a second stream is opened below.
        contentResolver.openInputStream(uri).use { stream ->
            with(BitmapFactory.Options()) {
                this.inJustDecodeBounds = true
                BitmapFactory.decodeStream(stream, null, this)
                height = this.outHeight
                width  = this.outWidth
            }
        }
        // For example, with height 3000, width 4000 and longSize 1000, the else branch gives scale
        // 0.25, so the result is 1000 wide and 750 tall.
        return contentResolver.openInputStream(uri).use { stream ->
            if ((height > longSize || width > longSize)) {
                val newWidth: Int
                val newHeight: Int
                // Square images take the else branch, which pins the width to longSize.
                if ((height - width) > 0) {
                    newHeight = longSize
                    val percentage = longSize.toDouble() / height.toDouble()
                    newWidth = (width * percentage).toInt()
                } else {
                    val percentage = longSize.toDouble() / width.toDouble()
                    newHeight = (height * percentage).toInt()
                    newWidth = longSize
                }
                // The full-resolution bitmap is decoded first and only scaled down afterwards.
                val bitmap = BitmapFactory.decodeStream(stream)
                Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            } else BitmapFactory.decodeStream(stream)
        }
    }

    /**
     * Stream to Bitmap
     * @param inputStream     stream
     */
    fun streamToBitmap(inputStream: InputStream?): Bitmap {
        checkNotNull(inputStream)
        return BitmapFactory.decodeStream(inputStream)
    }

    /**
     * Bitmap resize
     * @param bitmap  bitmap image
     * @param longSize  longSize of image
     */
    fun resizeBitmap(bitmap: Bitmap?, longSize: Int): Bitmap {
        checkNotNull(bitmap)

        val previewSize      = longSize.toDouble()
        val bitmapHeight     = bitmap.height.toDouble()
        val bitmapWidth      = bitmap.width.toDouble()

        // Images that already fit within longSize on both sides are returned as the same instance,
        // not a copy.
        if (bitmapHeight <= previewSize && bitmapWidth <= previewSize) return bitmap

        // For example, 800x1200 with longSize 600 gives scale 0.5, so the result is 400x600; the
        // shorter side is truncated toward zero.
        return if ((bitmapHeight - bitmapWidth) > 0) {
            val newHeight   = previewSize
            val percentage = newHeight/bitmapHeight
            val newWidth    = bitmapWidth * percentage
            Bitmap.createScaledBitmap(bitmap, newWidth.toInt(), newHeight.toInt(), true)
        } else {
            val newWidth   = previewSize
            val percentage = newWidth/bitmapWidth
            val newHeight  = bitmapHeight * percentage
            Bitmap.createScaledBitmap(bitmap, newWidth.toInt(), newHeight.toInt(), true)
        }
    }

    /**
     * resized size as Pair(height, width)
     * @param bitmap  bitmap image
     * @param longSize  longSize of image
     */
    fun getPairSize(bitmap: Bitmap?, longSize: Int): Pair<Int, Int> {
        checkNotNull(bitmap)

        val previewSize      = longSize.toDouble()
        val bitmapHeight     = bitmap.height.toDouble()
        val bitmapWidth      = bitmap.width.toDouble()

        if (bitmapHeight <= previewSize && bitmapWidth <= previewSize)
            return Pair(bitmapHeight.toInt(), bitmapWidth.toInt())

        return if ((bitmapHeight - bitmapWidth) > 0) {
            val newHeight   = previewSize
            val percentage = newHeight/bitmapHeight
            val newWidth    = bitmapWidth * percentage
            return Pair(longSize, newWidth.toInt())
        } else {
            val newWidth   = previewSize
            val percentage = newWidth/bitmapWidth
            val newHeight  = bitmapHeight * percentage
            return Pair(newHeight.toInt(), longSize)
        }
    }

    /**
     * image rotation from Exif orientation
     */
    fun getPhotoRotation(inputStream: InputStream?): Int {
        checkNotNull(inputStream)

        var rotation = 0
        // Reads EXIF data from the stream; a missing orientation tag falls back to UNDEFINED,
        // which gives 0.
        val orientation = ExifInterface(inputStream)
        when (orientation.getAttributeInt(ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED)) {
            // Mirrored orientations share the rotation of their matching unmirrored case, and any
            // value not listed gives 0.
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> {
                rotation = 90
            }
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                rotation = 180
            }
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE-> {
                rotation = 270
            }
        }
        return rotation
    }

    /**
     * image rotation
     */
    fun rotationedBitmap(bitmap: Bitmap?, rotation: Int): Bitmap {
        checkNotNull(bitmap)

        Matrix().apply {
            // A rotation with filtering gives an output sized to the rotated bounds, so 90 or 270
            // swaps width and height.
            this.setRotate(rotation.toFloat())
        }.also { matrix ->
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }

    /**
     * viewToBitmap with background color(default white)
     * @param view  view
     */
    fun viewToBitmap(view: View,
                        color: Int = Color.WHITE,
                        config: Bitmap.Config = DEFAULT_GRADATION): Bitmap {
        // The view must already be measured, because a zero measured width or height makes
        // createBitmap throw.
        Bitmap.createBitmap(view.measuredWidth,
            view.measuredHeight, config
        ).also { bitmap ->
            Canvas(bitmap).apply {
                // Fill first so transparent parts of the view show color, opaque white by default.
                this.drawColor(color)
                view.draw(this)
            }
            return bitmap
        }
    }

    /**
     * overlayBitmap: bitmap2 centered on bitmap1
     * @param bitmap1  bitmap image1
     * @param bitmap2  bitmap image2
     */
    fun overlayBitmap(bitmap1: Bitmap,
                          bitmap2: Bitmap): Bitmap {
        // The result takes the size and config of bitmap1, and anything of bitmap2 that falls
        // outside it is clipped.
        val bitmap = Bitmap.createBitmap(bitmap1.width, bitmap1.height, bitmap1.config)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bitmap1, Matrix(), null)
        // The offsets use integer division, so a 100x100 base with a 40x20 overlay puts the
        // overlay at (30, 40), and a larger overlay gets negative offsets.
        canvas.drawBitmap(bitmap2, ((bitmap1.width - bitmap2.width) / 2).toFloat(),
            ((bitmap1.height - bitmap2.height) / 2).toFloat(), null)

        return bitmap
    }
}
