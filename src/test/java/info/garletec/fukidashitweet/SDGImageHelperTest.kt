/*
 * Exercises SDGImageHelper's conversions and transforms on small solid-colour bitmaps under
 * Robolectric. Local helpers build bitmaps, read a bitmap's size as a width-height pair and write
 * bitmaps to temp files in the cache to get file URIs. The tests round-trip images through bytes,
 * Base64, streams, URIs, views and drawable resources and compare sizes and pixel colours. Further
 * tests pin down the resize rule, the EXIF orientation to rotation mapping, drawing a view with a
 * background colour, centred overlays, and the error each helper raises on null input.
 */
package info.garletec.fukidashitweet

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import info.garletec.fukidashitweet.helper.SDGImageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.File

class SDGImageHelperTest : AppTestBase() {

    /**
     * eraseColor fills every pixel, so any pixel sampled later should equal the given colour.
     */
    private fun bitmap(width: Int, height: Int, colour: Int = Color.RED) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }

    private fun Bitmap.size() = Pair(width, height)

    /**
     * Writes at quality 100 to a new temp file. The PNG default keeps pixels exact, and JPEG is
     * passed where EXIF tags must be written; the files are not deleted here.
     */
    private fun uriOf(bitmap: Bitmap, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): Uri {
        val file = File.createTempFile("image", ".img", application.cacheDir)
        file.outputStream().use { bitmap.compress(format, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun imagesConvertBetweenViewsResourcesBytesBase64UrisAndStreams() {
        val source = bitmap(30, 20)
        val png = SDGImageHelper.bitmapToByteArray(source)
        val decoded = SDGImageHelper.byteArrayToBitmap(png)
        assertEquals(Pair(30, 20), decoded.size())
        assertEquals(Color.RED, decoded.getPixel(15, 10))
        // The extra argument of 2 halves both sides, so 30x20 decodes as 15x10.
        assertEquals(Pair(15, 10), SDGImageHelper.byteArrayToBitmap(png, 2).size())

        assertEquals(Pair(30, 20), SDGImageHelper.base64StringToBitmap(SDGImageHelper.bitmapToBase64String(source)).size())
        val throughBase64 = SDGImageHelper.base64StringToByteArray(SDGImageHelper.byteArrayToBase64String(png))
        assertEquals(Pair(30, 20), SDGImageHelper.byteArrayToBitmap(throughBase64).size())

        val imageView = ImageView(application).apply { setImageBitmap(source) }
        // The helper returns the very Bitmap set on the view, not a copy.
        assertSame(source, SDGImageHelper.imageViewToBitmap(imageView))
        assertEquals(Pair(30, 20), SDGImageHelper.byteArrayToBitmap(SDGImageHelper.imageViewToByteArray(imageView)).size())

        assertEquals(Pair(30, 20), SDGImageHelper.streamToBitmap(ByteArrayInputStream(png)).size())
        // A limit of 30 equals the long side, so the size is unchanged.
        assertEquals(Pair(30, 20), SDGImageHelper.uriToBitmap(application.contentResolver, uriOf(source), 30).size())

        assertEquals(Pair(150, 100), SDGImageHelper.resourceToBitmap(application, R.drawable.balloon_01, 2).size())
        assertEquals(Pair(300, 200), SDGImageHelper.byteArrayToBitmap(SDGImageHelper.resourceToByteArray(application, R.drawable.balloon_01)).size())
    }

    @Test
    fun resizingKeepsTheRatioWithTheLongSideAtMost() {
        val small = bitmap(10, 10)
        // A bitmap already within the limit is returned as the same instance.
        assertSame(small, SDGImageHelper.resizeBitmap(small, 20))
        assertEquals(Pair(10, 10), SDGImageHelper.getPairSize(small, 20))

        // width x height -> expected width x height at a long side of 20
        val cases = mapOf(Pair(40, 80) to Pair(10, 20), Pair(80, 40) to Pair(20, 10), Pair(60, 60) to Pair(20, 20), Pair(30, 70) to Pair(8, 20))
        // Short sides are truncated: 30x70 scaled to a long side of 20 gives 30*20/70 = 8.57, so
        // the width becomes 8.
        for ((size, resized) in cases) {
            val source = bitmap(size.first, size.second)
            assertEquals(resized, SDGImageHelper.resizeBitmap(source, 20).size())
            // getPairSize returns the pair as height first, then width, so the expected pair is
            // swapped.
            assertEquals(Pair(resized.second, resized.first), SDGImageHelper.getPairSize(source, 20))
            // Loading through a URI applies the same limit as resizeBitmap.
            assertEquals(resized, SDGImageHelper.uriToBitmap(application.contentResolver, uriOf(source), 20).size())
        }
    }

    @Test
    fun exifOrientationGivesTheRotation() {
        // Each mirrored orientation maps to the rotation of its unmirrored counterpart, so the
        // flip itself is not reported.
        val expected = mapOf(ExifInterface.ORIENTATION_NORMAL to 0, ExifInterface.ORIENTATION_FLIP_HORIZONTAL to 0,
            ExifInterface.ORIENTATION_ROTATE_90 to 90, ExifInterface.ORIENTATION_TRANSPOSE to 90,
            ExifInterface.ORIENTATION_ROTATE_180 to 180, ExifInterface.ORIENTATION_FLIP_VERTICAL to 180,
            ExifInterface.ORIENTATION_ROTATE_270 to 270, ExifInterface.ORIENTATION_TRANSVERSE to 270)
        for ((orientation, rotation) in expected) {
            val file = File(uriOf(bitmap(4, 2), Bitmap.CompressFormat.JPEG).path!!)
            // saveAttributes rewrites the file in place, so the stream opened next reads the new
            // tag.
            ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString()); saveAttributes() }
            assertEquals(rotation, file.inputStream().use { SDGImageHelper.getPhotoRotation(it) })
        }
        val untagged = File(uriOf(bitmap(4, 2), Bitmap.CompressFormat.JPEG).path!!)
        // A JPEG with no orientation tag gives a rotation of 0.
        assertEquals(0, untagged.inputStream().use { SDGImageHelper.getPhotoRotation(it) })

        // A 90-degree turn swaps the sides, 40x20 to 20x40, while 180 keeps them.
        assertEquals(Pair(20, 40), SDGImageHelper.rotationedBitmap(bitmap(40, 20), 90).size())
        assertEquals(Pair(40, 20), SDGImageHelper.rotationedBitmap(bitmap(40, 20), 180).size())
    }

    @Test
    fun viewsDrawToBitmapsAndOverlaysAreCentred() {
        // Measuring with exact specs fixes the size at 12x8 without any layout pass, and the drawn
        // bitmap takes that size.
        val view = View(application).apply { measure(View.MeasureSpec.makeMeasureSpec(12, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8, View.MeasureSpec.EXACTLY)) }
        val drawn = SDGImageHelper.viewToBitmap(view)
        assertEquals(Pair(12, 8), drawn.size())
        assertEquals(Color.WHITE, drawn.getPixel(6, 4))
        assertEquals(Color.BLUE, SDGImageHelper.viewToBitmap(view, Color.BLUE, Bitmap.Config.ARGB_8888).getPixel(6, 4))

        // The 41x20 overlay is centred on 100x60: left = (100-41)/2 = 29 after integer division,
        // top = (60-20)/2 = 20, so it covers x 29..69 and y 20..39. The probes at x 28, x 70 and y
        // 40 fall just outside that area.
        val overlay = SDGImageHelper.overlayBitmap(bitmap(100, 60), bitmap(41, 20, Color.BLUE))
        assertEquals(Pair(100, 60), overlay.size())
        assertEquals(Color.RED, overlay.getPixel(28, 30))
        assertEquals(Color.BLUE, overlay.getPixel(29, 20))
        assertEquals(Color.BLUE, overlay.getPixel(69, 39))
        assertEquals(Color.RED, overlay.getPixel(70, 39))
        assertEquals(Color.RED, overlay.getPixel(50, 40))
    }

    @Test
    fun nullInputsFailWithRequiredValue() {
        // Each helper given a null input throws an IllegalStateException with the same message as
        // Kotlin's checkNotNull.
        val calls = listOf<() -> Any>(
            { SDGImageHelper.imageViewToBitmap(null) }, { SDGImageHelper.imageViewToByteArray(null) },
            { SDGImageHelper.byteArrayToBitmap(null) }, { SDGImageHelper.bitmapToByteArray(null) },
            { SDGImageHelper.bitmapToBase64String(null) }, { SDGImageHelper.byteArrayToBase64String(null) },
            { SDGImageHelper.uriToBitmap(application.contentResolver, null, 10) }, { SDGImageHelper.streamToBitmap(null) },
            { SDGImageHelper.resizeBitmap(null, 10) }, { SDGImageHelper.getPairSize(null, 10) },
            { SDGImageHelper.getPhotoRotation(null) }, { SDGImageHelper.rotationedBitmap(null, 90) })
        for (call in calls) {
            // runCatching keeps the loop going, so every call is checked instead of stopping at
            // the first failure.
            val error = runCatching(call).exceptionOrNull()
            assertEquals(IllegalStateException::class.java, error!!.javaClass)
            assertEquals("Required value was null.", error.message)
        }
    }
}
