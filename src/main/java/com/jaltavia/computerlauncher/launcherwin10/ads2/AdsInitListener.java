package com.jaltavia.computerlauncher.launcherwin10.ads2;

import com.jaltavia.computerlauncher.launcherwin10.j.App;

/** Hears that the SDK start of {@link AdManager#initAds} is done. */
class AdsInitListener implements App.InitListener {
    @Override
    public void onInitFinished() {
        // Same effect as AppInitListener; either one marks the ads ready.
        AdManager.adsReady = true;
    }
}
