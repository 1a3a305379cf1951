/*
 * Holds one balloon image as bytes, exposed read-only as LiveData and replaced through setItem.
 */
package info.garletec.fukidashitweet.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ItemBalloonViewModel(application: Application): SDGBaseViewModel(application) {

    private val _balloon = MutableLiveData<ByteArray>()
    val balloon: LiveData<ByteArray> get() = _balloon

    fun setItem(balloon: ByteArray) {
        // Setting value must happen on the main thread.
        _balloon.value = balloon
    }
}
