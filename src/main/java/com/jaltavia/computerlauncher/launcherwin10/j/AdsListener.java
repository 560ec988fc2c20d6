package com.jaltavia.computerlauncher.launcherwin10.j;

/** What becomes of an ad code's ads. */
public interface AdsListener {
    void onAdLoaded(String adCode);

    /**
     * Carries the ad code too, so one listener can serve several codes.
     */
    void onError(String adCode, String message);
}
