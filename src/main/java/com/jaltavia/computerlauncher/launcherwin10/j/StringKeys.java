package com.jaltavia.computerlauncher.launcherwin10.j;

/** The JSON and preference keys of the ad config. */
class StringKeys {
    static final String ADS = "ads";
    static final String AD_CODE = "ad_code";
    static final String AD_ID = "ad_id";
    static final String CONFIG = "config";
    static final String INTERVAL = "interval";
    static final String NETWORK_ADMOB = "admob";
    static final String NETWORK_FACEBOOK = "facebook";
    static final String NETWORK_OTHER = "other";
    static final String REQUEST_COUNT = "request_count";
    static final String SHOW_AFTER = "show_after";
    static final String TEXT = "text";

    /** The keys are plain text: hands the key back. */
    static String decode(String key) {
        return key;
    }
}
