// Stand-in for the Flurry SDK's FlurryConfig and its listener: only what the ad code calls.
// It fetches nothing.
package com.flurry.android;

public class FlurryConfig {
    private static final FlurryConfig INSTANCE = new FlurryConfig();

    public interface Listener {
        void onFetchSuccess();

        void onFetchError();
    }

    public static FlurryConfig getInstance() {
        return INSTANCE;
    }

    public void registerListener(Listener listener) {
    }

    public void fetchConfig() {
    }

    public void activateConfig() {
    }
}
