/*
 * Holds the main screen's state: tweet text, balloon image bytes, chosen balloon position, and an
 * optional attached image.
 */
package info.garletec.fukidashitweet.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import info.garletec.fukidashitweet.R
import info.garletec.fukidashitweet.helper.SDGImageHelper

class MainViewModel(application: Application): SDGBaseViewModel(application) {
    val tweet: MutableLiveData<String> = MutableLiveData()
    val balloon: MutableLiveData<ByteArray> = MutableLiveData()
    /**
     * Plain field, not LiveData, so changing it notifies no observers.
     */
    var checkedBalloonPosition: Int = 0
    val tweetImage: MutableLiveData<ByteArray?> = MutableLiveData()

    init {
        this.tweet.value = ""
        // Begins with the balloon_01 drawable, so observers get a balloon before any is chosen.
        this.balloon.value = SDGImageHelper.resourceToByteArray(application.applicationContext, R.drawable.balloon_01)
        tweetImage.value = null
    }
}
