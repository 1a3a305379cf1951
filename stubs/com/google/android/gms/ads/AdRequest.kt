// Stand-in for the ad service's AdRequest: it only keeps the test device ids it was built with.
package com.google.android.gms.ads

class AdRequest private constructor(val testDevices: List<String>) {

    class Builder {
        private val testDevices = mutableListOf<String>()

        fun addTestDevice(id: String): Builder = apply { testDevices.add(id) }

        fun build(): AdRequest = AdRequest(testDevices.toList())
    }
}
