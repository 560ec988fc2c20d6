// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: only what the ad code calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        // Set at once here; the real SDK initializes asynchronously.
        initialized = true;
    }
}
