// Stand-in for the Audience Network SDK (an ad service that can't be had here): no ad ever loads.
package com.facebook.ads;

public class InterstitialAd {

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
