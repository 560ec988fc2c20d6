package com.google.android.gms;

/**
 * The ad code's build settings: the main placement key, the two ad providers and their unit ids.
 * Plain placeholder values; DEBUG swaps in the test unit ids.
 */
public class Config {
    public static final boolean DEBUG = false;

    /** The placement loaded once the ad config is in. */
    public static String pra() {
        // Every method here returns a constant literal, so callers can compare the results with
        // equals.
        return "pra";
    }

    public static String aa() {
        return "admob";
    }

    public static String ff() {
        return "facebook";
    }

    /** The default placement's unit id. */
    public static String kk() {
        return "default_unit";
    }

    public static String aainterstitial() {
        return "admob_test_interstitial";
    }

    public static String ffid() {
        return "facebook_test_interstitial";
    }
}
