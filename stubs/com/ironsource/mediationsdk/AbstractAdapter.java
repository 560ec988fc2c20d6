// Stand-in for the ironSource mediation SDK's AbstractAdapter: only what IronSourceAdapter calls and overrides.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import org.json.JSONObject;

public abstract class AbstractAdapter {

    private final String providerName;

    public AbstractAdapter(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    public abstract void fetchRewardedVideo(JSONObject config);

    public abstract String getCoreSDKVersion();

    public abstract String getVersion();

    public abstract void initInterstitial(Activity activity, String appKey, String userId, JSONObject config, InterstitialSmashListener listener);

    public abstract void initRewardedVideo(Activity activity, String appKey, String userId, JSONObject config, RewardedVideoSmashListener listener);

    public abstract boolean isInterstitialReady(JSONObject config);

    public abstract boolean isRewardedVideoAvailable(JSONObject config);

    public abstract void loadInterstitial(JSONObject config, InterstitialSmashListener listener);

    public abstract void loadVideo(JSONObject config, RewardedVideoSmashListener listener);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    protected abstract void setConsent(boolean consent);

    public abstract void showInterstitial(JSONObject config, InterstitialSmashListener listener);

    public abstract void showRewardedVideo(JSONObject config, RewardedVideoSmashListener listener);
}
