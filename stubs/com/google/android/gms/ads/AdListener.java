// Stand-in for the Google Mobile Ads SDK's AdListener: only what the ad code overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
