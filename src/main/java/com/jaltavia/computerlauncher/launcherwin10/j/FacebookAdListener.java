/*
 * Listener tied to one interstitial: it keeps that ad so that, when the ad reports it has loaded,
 * the listener shows the same ad at once.
 */
package com.jaltavia.computerlauncher.launcherwin10.j;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** Shows the Facebook interstitial once it has loaded. */
class FacebookAdListener implements InterstitialAdListener {
    private final InterstitialAd ad;

    FacebookAdListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        ad.show();
    }
}
