/*
 * Tests the app's base activity and base dialog fragment through MainActivity and
 * DialogMessageFragment. A message dialog must show its title, body, icon and close button, and
 * show them again after the activity is recreated. Each restart helper must start MainActivity
 * with a cleared task. The base classes' load state and coroutine job must follow the lifecycle,
 * and the private load state is read by reflection.
 */
package info.garletec.fukidashitweet

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import info.garletec.fukidashitweet.activity.MainActivity
import info.garletec.fukidashitweet.activity.SDGBaseActivity
import info.garletec.fukidashitweet.constant.LoadState
import info.garletec.fukidashitweet.fragment.DialogMessageFragment
import info.garletec.fukidashitweet.fragment.SDGBaseDialogFragment
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BaseClassesTest : AppTestBase() {

    /**
     * getDeclaredMethod searches only the class it is called on, so the test passes in the base
     * class that declares getLoadState. Setting isAccessible lets the method be called even if it
     * is not public.
     */
    private fun loadState(owner: Any, base: Class<*>) =
        base.getDeclaredMethod("getLoadState").apply { isAccessible = true }.invoke(owner)

    private fun assertShows(dialog: AlertDialog) {
        assertEquals("題名", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("本文", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNotNull(dialog.findViewById<ImageView>(android.R.id.icon)!!.drawable)
        assertEquals("閉じる", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun messageDialogShowsItsArgumentsAlsoWhenRecreated() {
        val controller = launch()
        val fragment = DialogMessageFragment.getInstance("題名", "本文", R.drawable.dialog_alert)
        fragment.show(controller.get().supportFragmentManager, "message")
        settle()
        assertShows(fragment.dialog as AlertDialog)
        assertEquals(LoadState.NEW, loadState(fragment, SDGBaseDialogFragment::class.java))

        // The restored fragment is a new instance found again by its tag, so it must rebuild its
        // dialog from its own arguments.
        val restored = controller.recreate().get().supportFragmentManager.findFragmentByTag("message") as DialogMessageFragment
        settle()
        assertShows(restored.dialog as AlertDialog)
        // A first instance reports NEW, and one created again after recreation reports RELOAD.
        assertEquals(LoadState.RELOAD, loadState(restored, SDGBaseDialogFragment::class.java))
    }

    @Test
    fun restartsClearTheTaskAndLoadStateAndJobFollowTheLifecycle() {
        val controller = launch()
        val activity = controller.get()
        val clearTask = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

        activity.restartMainActivity()
        activity.restartMainActivityForPager(3)
        activity.restartActivity(MainActivity::class.java)
        // nextStartedActivity hands out the started intents in order, one per call, so started[1]
        // is the one from restartMainActivityForPager.
        val started = List(3) { shadowOf(activity).nextStartedActivity }
        for (intent in started) {
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(clearTask, intent.flags and clearTask)
        }
        // Only the pager restart carries the position extra, and it holds the 3 that was passed
        // in.
        assertEquals(listOf(false, true, false), started.map { it.hasExtra(SDGBaseActivity.INTENT_KEY_RESTART_POSITION) })
        assertEquals(3, started[1].getIntExtra(SDGBaseActivity.INTENT_KEY_RESTART_POSITION, -1))

        assertEquals(LoadState.NEW, loadState(activity, SDGBaseActivity::class.java))
        val job = activity.coroutineContext[Job]!!
        assertFalse(job.isCancelled)
        val recreated = controller.recreate().get()
        // Recreating destroys the old activity, and that must cancel the job in its coroutine
        // context.
        assertTrue(job.isCancelled)
        assertEquals(LoadState.RELOAD, loadState(recreated, SDGBaseActivity::class.java))
    }
}
