package info.garletec.fukidashitweet

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start (see README): launches the manifest's launcher activity inside the manifest's
 * application, as a phone would, lets the screen settle and saves what it shows as target/start.png.
 */
@Config(qualifiers = "w411dp-h1900dp")
class AppLauncher : AppTestBase() {

    @Test
    fun start() {
        val activity = launch().get()
        val preview = activity.binding().includeContent.balloonImageView
        settle { preview.drawable != null }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The screen is saved in ${file.absolutePath}")
    }
}
