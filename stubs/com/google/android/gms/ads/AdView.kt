// Stand-in for the ad service's banner view: a plain View that layouts inflate. It shows no ad and
// only keeps the last request it was given.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var lastRequest: AdRequest? = null
        private set

    fun loadAd(request: AdRequest) {
        lastRequest = request
    }
}
