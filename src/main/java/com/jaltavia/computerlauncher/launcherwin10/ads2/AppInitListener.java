package com.jaltavia.computerlauncher.launcherwin10.ads2;

import com.jaltavia.computerlauncher.launcherwin10.j.App;

/** Hears that the SDK start of {@link AdManager#startSdk} is done. */
class AppInitListener implements App.InitListener {
    @Override
    public void onInitFinished() {
        // Set on every finish; nothing here sets it back to false.
        AdManager.adsReady = true;
    }
}
