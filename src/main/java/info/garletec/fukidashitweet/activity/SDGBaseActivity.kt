/*
 * Base class for the app's activities. It gives each activity a coroutine scope that lasts as long
 * as the activity, and records whether the activity was freshly created or recreated from saved
 * state. It also offers helpers that relaunch an activity with the task-clearing flags and that
 * ignore menu taps coming too close together. Subclasses must call super.onCreate before using the
 * scope or loadState, since both are first set there.
 */
package info.garletec.fukidashitweet.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import info.garletec.fukidashitweet.constant.DELAY_MILLIS
import info.garletec.fukidashitweet.constant.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class SDGBaseActivity: AppCompatActivity(), CoroutineScope {

    companion object {
        const val INTENT_KEY_RESTART_POSITION = "restartPosition"
    }

    private lateinit var job: Job

    private var pushedAtForMenu: Long = 0

    override val coroutineContext: CoroutineContext
        get() = job

    protected lateinit var loadState: LoadState

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        job = Job()
        // A non-null bundle means the system is recreating this activity, so subclasses can tell a
        // first launch from a recreation.
        loadState = if (savedInstanceState == null) LoadState.NEW else LoadState.RELOAD
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job cancels every coroutine launched in this scope, so none of them
        // outlive the activity.
        job.cancel()
    }

    fun restartMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = (
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    fun restartMainActivityForPager(position: Int = 0) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = (
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The requested position travels under INTENT_KEY_RESTART_POSITION and defaults to 0.
        intent.putExtra(INTENT_KEY_RESTART_POSITION, position)
        startActivity(intent)
    }

    fun <T> restartActivity(clazz: Class<T>) {
        val intent = Intent(this, clazz)
        intent.flags = (
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Runs callback only if at least DELAY_MILLIS have passed since the last accepted tap;
     * otherwise it returns false so the menu item counts as unhandled. pushedAtForMenu starts at
     * 0, so the first tap always passes. For example, if DELAY_MILLIS were 1000, a tap 300 ms
     * after an accepted one would be dropped, while a tap 1200 ms after would run.
     */
    fun menuSingleTap(callback: () -> Boolean): Boolean {
        return if (System.currentTimeMillis() - pushedAtForMenu < DELAY_MILLIS) {
            false
        } else {
            pushedAtForMenu = System.currentTimeMillis()
            return callback()
        }
    }

}
