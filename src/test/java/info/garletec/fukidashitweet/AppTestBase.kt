package info.garletec.fukidashitweet

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import info.garletec.fukidashitweet.activity.MainActivity
import info.garletec.fukidashitweet.databinding.ActivityMainBinding
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Tests run in the manifest's application, which starts Koin each time: it is stopped after each
 * test, and Glide, which keeps its first context, is torn down.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    val application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        Glide.tearDown()
    }

    /** MainActivity as the launcher intent starts it, created, started and resumed. */
    fun launch(): ActivityController<out MainActivity> {
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().also { settle() }
    }

    /** Runs the main looper, waiting for Glide's threads, until [done] (at most about 5 s). */
    fun settle(done: () -> Boolean = { true }) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    fun Activity.binding(): ActivityMainBinding =
        DataBindingUtil.findBinding(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
}
