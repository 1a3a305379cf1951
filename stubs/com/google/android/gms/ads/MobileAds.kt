// Stand-in for the ad service's MobileAds: an ad service is not rebuilt here. It only keeps the
// app id it was initialised with.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    var appId: String? = null
        private set

    fun initialize(context: Context, appId: String) {
        this.appId = appId
    }
}
