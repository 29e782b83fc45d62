/*
 * Application class that sets up Facebook Audience Network ads when the process starts, before the
 * base Application setup.
 */
package com.aws.videodownloader.pint.pinsave

import androidx.multidex.MultiDexApplication

import com.facebook.ads.AdSettings

class uatcs_Application_PinDownload : MultiDexApplication() {

    override fun onCreate() {
        // Called before super.onCreate(), so ad initialization and test-device registration happen
        // ahead of the base Application setup.
        AudienceNetworkInitializeHelper_PinDownload.initialize(this)
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER")
        super.onCreate()
    }
}
