/*
 * Shows an alert dialog with a title, message and icon. getInstance stores the three values in the
 * arguments bundle, and onCreateDialog reads them back under the same keys, so they are kept when
 * the system recreates the fragment.
 */
package info.garletec.fukidashitweet.fragment

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

class DialogMessageFragment : SDGBaseDialogFragment() {
    companion object {
        const val INTENT_KEY_TITLE = "title"
        const val INTENT_KEY_MESSAGE = "message"
        const val INTENT_KEY_ICON = "icon"

        fun getInstance(title: String, message: String, icon: Int): DialogMessageFragment{
            return DialogMessageFragment().apply {
                arguments = Bundle().apply {
                    putString(INTENT_KEY_TITLE, title)
                    putString(INTENT_KEY_MESSAGE, message)
                    putInt(INTENT_KEY_ICON, icon)
                }
            }
        }
    }

    /**
     * Needs arguments and an attached context, and both are force-unwrapped, so a fragment built
     * without getInstance throws here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments!!.getString(INTENT_KEY_TITLE)
        val message = arguments!!.getString(INTENT_KEY_MESSAGE)
        val icon = arguments!!.getInt(INTENT_KEY_ICON)

        return AlertDialog.Builder(context!!)
            .setTitle(title)
            .setMessage(message)
            .setIcon(icon)
            .setNegativeButton("閉じる", null)
            .create()
    }
}
