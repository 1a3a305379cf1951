package info.garletec.fukidashitweet

import android.app.Application
import info.garletec.fukidashitweet.extra.viewModelModule
import info.garletec.fukidashitweet.helper.AdEnvironmentMode
import info.garletec.fukidashitweet.helper.SDGAdViewHelper
import info.garletec.fukidashitweet.helper.SDGPreferenceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class SDGBaseApplication: Application() {

    override fun onCreate() {

        // Koin must start before anything resolves a view model from viewModelModule.
        startKoin {
            // Koin 2.2 times module loading at INFO with a kotlin.time API that today's stdlib no
            // longer has, so it logs errors only.
            androidLogger(Level.ERROR)
            androidContext(this@SDGBaseApplication)
            modules(listOf(viewModelModule))
        }

        SDGAdViewHelper.init(applicationContext, AdEnvironmentMode.RELEASE)

        // Defaults are written once. Clearing the flag afterwards stops later launches from
        // overwriting the user's settings.
        if (SDGPreferenceHelper.firstStartFlg) {
            SDGPreferenceHelper.initAllSettings()
            SDGPreferenceHelper.firstStartFlg = false
        }

        super.onCreate()
    }

}
