// Stand-in for the Audience Network SDK (an ad service that can't be had here): the type only.
package com.facebook.ads;

public class NativeAdLayout {
}
