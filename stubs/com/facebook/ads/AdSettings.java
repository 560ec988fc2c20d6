// Stand-in for the Facebook Audience Network SDK's AdSettings: only what the ad code calls.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing here; the real SDK marks the device to get test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}
