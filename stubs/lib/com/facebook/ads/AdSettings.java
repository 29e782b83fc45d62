// Stand-in for the Audience Network SDK (an ad service that can't be had here): no ads are served,
// to test devices or any other.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
