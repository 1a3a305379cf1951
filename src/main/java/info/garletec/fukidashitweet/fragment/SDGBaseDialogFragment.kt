/*
 * Base dialog fragment that ties coroutines launched from it to its own lifecycle and records
 * whether it was freshly created or restored.
 */
package info.garletec.fukidashitweet.fragment

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import info.garletec.fukidashitweet.constant.LoadState

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class SDGBaseDialogFragment : DialogFragment(), CoroutineScope {
    private lateinit var job: Job
    protected lateinit var loadState: LoadState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        // NEW on first creation, RELOAD when restored from saved state; read it only after
        // onCreate.
        loadState = if (savedInstanceState == null) LoadState.NEW else LoadState.RELOAD
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = job
}
