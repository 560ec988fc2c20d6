// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: only what the ad code implements.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded();
}
