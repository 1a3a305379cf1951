/*
 * Shared base giving each view model access to the Application.
 */
package info.garletec.fukidashitweet.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

abstract class SDGBaseViewModel(application: Application): AndroidViewModel(application) {
}
