package com.aws.videodownloader.pint.pinsave

import android.content.Context

import androidx.multidex.MultiDexApplication

import com.facebook.ads.AdSettings

class uatcs_Application_PinDownload : MultiDexApplication() {

    override fun onCreate() {
        val context: Context = this
        AudienceNetworkInitializeHelper_PinDownload.initialize(context)
        // Audience Network serves test ads, not live ones, to devices registered here.
        AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER")
        super.onCreate()
    }
}
