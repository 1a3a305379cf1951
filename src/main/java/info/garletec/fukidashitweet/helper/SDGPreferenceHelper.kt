/*
 * Wraps the app's default SharedPreferences, getting the Context from Koin, and offers key removal
 * plus a first-start flag that defaults to true when unset.
 */
package info.garletec.fukidashitweet.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SDGPreferenceHelper : KoinComponent {

    private val context: Context by inject()
    /**
     * This runs when the object first initializes, so Koin must already provide a Context by then.
     */
    private var prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    var firstStartFlg: Boolean
        get() = prefs.getBoolean("firstStartFlg", true)
        set(value) = prefs.edit().putBoolean("firstStartFlg", value).apply()

    fun initAllSettings() {

    }
}
