package com.jaltavia.computerlauncher.launcherwin10.ads2;

import com.flurry.android.FlurryConfig;

/** Activates the fetched Flurry config; without one there is nothing to wait for. */
class FlurryConfigListener implements FlurryConfig.Listener {
    private final FlurryConfig config;

    FlurryConfigListener(FlurryConfig config) {
        this.config = config;
    }

    @Override
    public void onFetchSuccess() {
        config.activateConfig();
    }

    @Override
    public void onFetchError() {
        // A failed fetch starts the dismiss timer at once; a successful one only activates the
        // config.
        AdManager.startDismissTimer();
    }
}
