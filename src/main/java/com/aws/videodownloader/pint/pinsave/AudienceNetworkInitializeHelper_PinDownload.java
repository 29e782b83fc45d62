package com.aws.videodownloader.pint.pinsave;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initialises the Audience Network SDK; the Application calls it once at start.
 */
public class AudienceNetworkInitializeHelper_PinDownload {

    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
