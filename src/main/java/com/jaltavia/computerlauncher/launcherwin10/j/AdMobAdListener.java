package com.jaltavia.computerlauncher.launcherwin10.j;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** Shows the AdMob interstitial once it has loaded. */
class AdMobAdListener extends AdListener {
    private final InterstitialAd ad;

    AdMobAdListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        // Shows as soon as loading finishes; nothing here waits for a caller to ask.
        ad.show();
    }
}
