// Stand-in for the Audience Network SDK (an ad service that can't be had here): it initialises nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
