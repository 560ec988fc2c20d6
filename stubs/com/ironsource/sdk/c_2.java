// Stand-in for the ironSource SDK's static entry point (c_2): only the calls IronSourceAdapter makes.
package com.ironsource.sdk;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Map;

public class c_2 {

    /**
     * The params of the last ad shown.
     */
    public static Map<String, String> shownParams;

    /**
     * Init: the stand-in has nothing to start.
     */
    public static void a(Activity activity, String appKey, String userId, Map<String, String> params) {
    }

    /**
     * Load: makes the ad ready.
     */
    public static void a(a_2 ad) {
        ad.ready = true;
    }

    public static boolean b(a_2 ad) {
        return ad.ready;
    }

    /**
     * Show: an ad that is not ready throws.
     */
    public static void b(a_2 ad, Map<String, String> params) {
        if (!ad.ready) {
            throw new IllegalStateException("ad not ready");
        }
        shownParams = params;
    }

    /**
     * Pause: nothing to pause.
     */
    public static void a(Activity activity) {
    }

    /**
     * Resume: nothing to resume.
     */
    public static void b(Activity activity) {
    }

    /**
     * Consent: nothing uses it here.
     */
    public static void a(JSONObject consent) {
    }
}
