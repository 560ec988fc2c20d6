package com.jaltavia.computerlauncher.launcherwin10.j;

import android.app.Activity;

import org.json.JSONObject;

import java.util.ArrayList;

/** One ad code's ads on the networks that its config names. */
public class AdLoader2 {
    /**
     * Static, so the last listener set is shared by every loader.
     */
    private static AdsListener listener;
    public final ArrayList<String> adNetworks = new ArrayList<>();
    private JSONObject config = new JSONObject();
    private String adCode = "";
    private boolean loaded;

    public AdLoader2(JSONObject config, Activity activity, AdsListener adsListener) {
        init(config, activity);
        setListener(adsListener);
    }

    public static void setListener(AdsListener adsListener) {
        listener = adsListener;
    }

    /** Takes the ad code and the networks (each a key holding its unit id) from the config. */
    public void init(JSONObject config, Activity activity) {
        adNetworks.clear();
        // A null config clears the networks but keeps the earlier config and ad code.
        if (config == null) return;
        this.config = config;
        adCode = config.optString(StringKeys.AD_CODE, adCode);
        // Networks are checked in this fixed order, and each is added only if the config has its
        // key.
        for (String network : new String[]{StringKeys.NETWORK_ADMOB, StringKeys.NETWORK_FACEBOOK, StringKeys.NETWORK_OTHER}) {
            if (config.has(network)) adNetworks.add(network);
        }
    }

    public void setup(String adCode) {
        this.adCode = adCode;
    }

    public void loadAds(Activity activity) {
        loaded = true;
        if (listener != null) listener.onAdLoaded(adCode);
    }

    /** Each network's interstitial shows once loaded. */
    public void showAds(Activity activity) {
        for (String network : adNetworks) {
            AdConfig.loadInterstitial(network, config.optString(network), activity);
        }
        // Cleared after showing, so a loader must load again before it counts as loaded.
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getAdCode() {
        return adCode;
    }
}
