package com.jaltavia.computerlauncher.launcherwin10.j;

/**
 * The JSON and preference keys of the ad config. Like AdConfig's own table, they are hidden and
 * their values are not in this source: each constant is empty.
 */
class StringKeys {
    static final String ADS = "";
    static final String AD_CODE = "";
    static final String AD_ID = "";
    static final String CONFIG = "";
    static final String INTERVAL = "";
    static final String NETWORK_ADMOB = "";
    static final String NETWORK_FACEBOOK = "";
    static final String NETWORK_OTHER = "";
    static final String REQUEST_COUNT = "";
    static final String SHOW_AFTER = "";
    static final String TEXT = "";

    /** Decodes nothing: hands the key back. */
    static String decode(String key) {
        return key;
    }
}
