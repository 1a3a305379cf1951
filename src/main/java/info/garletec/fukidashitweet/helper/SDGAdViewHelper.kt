/*
 * Initializes the mobile ads SDK with a chosen mode, then loads ads into views according to that
 * mode. Call init before loadAd, because the mode starts as NONE and loadAd does nothing then.
 */
package info.garletec.fukidashitweet.helper

import android.content.Context

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import info.garletec.fukidashitweet.R

object SDGAdViewHelper {
    private const val TEST_DEVICE_1 = "BE8AA5372F08C5354080F84284F09358"
    private const val TEST_DEVICE_2 = "57AFA31B220C0335F745F3DA2F825507"

    /**
     * Readable anywhere, but set only through init.
     */
    var environmentMode: AdEnvironmentMode = AdEnvironmentMode.NONE
        private set

    fun init(context: Context, mode: AdEnvironmentMode) {
        environmentMode = mode
        MobileAds.initialize(context, context.getString(R.string.ad_app_id))
    }

    fun loadAd(adView: AdView) {
        when (environmentMode) {
            AdEnvironmentMode.DEBUG -> {
                // The two listed device IDs receive test ads instead of live ones.
                adView.loadAd(
                    AdRequest.Builder().addTestDevice(TEST_DEVICE_1).addTestDevice(TEST_DEVICE_2)
                        .build()
                )
            }
            AdEnvironmentMode.RELEASE -> {
                adView.loadAd(AdRequest.Builder().build())
            }
            else -> {
            }
        }
    }
}
