/*
 * Connects the mediation framework's AbstractAdapter calls to the com.ironsource.sdk classes for
 * two ad kinds, interstitial and rewarded video. Each init method stores its listener, runs the
 * shared initSdk setup from the JSON keys, and builds the ad object that later readiness, load and
 * show calls pass to c_2. Load, fetch and show use the listener and ad stored at init rather than
 * their parameters, so init has to run first. An exception thrown by load or show is logged and
 * reported to the stored listener as an IronSourceError carrying the exception's message.
 */
package com.ironsource.a.a;

import android.app.Activity;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.ironsource.mediationsdk.utils.SessionDepthManager;
import com.ironsource.sdk.d.c_2;
import com.ironsource.sdk.f.f_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IronSourceAdapter extends AbstractAdapter {

    /**
     * Assigned only in initInterstitial and null before that; isInterstitialReady checks for that
     * case.
     */
    private com.ironsource.sdk.a_2 interstitialAd;
    private InterstitialSmashListener interstitialListener;
    private com.ironsource.sdk.a_2 rewardedVideoAd;
    private RewardedVideoSmashListener rewardedVideoListener;
    private c_2 interstitialSettings;
    private c_2 rewardedVideoSettings;

    /**
     * Synchronized on the adapter, so if both init methods run on different threads their setup
     * calls do not interleave. The opt getters do not throw on missing keys, and debugMode falls
     * back to 0.
     */
    private synchronized void initSdk(Activity activity, String appKey, String userId, JSONObject jsonControllerKeys) {

        //init controller
        f_2.c(jsonControllerKeys.optString("controllerUrl"));
        f_2.a(jsonControllerKeys.optInt("debugMode", 0));
        f_2.d(jsonControllerKeys.optString("controllerConfig", ""));
        com.ironsource.sdk.c_2.a(activity, appKey, userId, null);
    }

    private void logMessage(String message) {
        IronSourceLoggerManager.getLogger().log(IronSourceLogger.IronSourceTag.INTERNAL, "IronSourceAdapter " + message, 3);
    }

    /**
     * Does the same as loadVideo and reports failures with the same code, 1002.
     */
    @Override
    public void fetchRewardedVideo(JSONObject jsonObject) {
        try {
            com.ironsource.sdk.c_2.a(rewardedVideoAd);
        } catch (Exception exception) {
            logMessage("fetchRewardedVideo exception " + exception.getMessage());
            rewardedVideoListener.onRewardedVideoLoadFailed(new IronSourceError(1002, exception.getMessage()));
        }
    }

    @Override
    public String getCoreSDKVersion() {
        return f_2.c();
    }

    @Override
    public String getVersion() {
        return "6.8.4";
    }

    /**
     * The success callback fires right after the ad object is built, without checking it. An
     * exception from initSdk propagates to the caller and skips the callback.
     */
    @Override
    public void initInterstitial(Activity activity, String appKey, String userId, JSONObject jsonObject, InterstitialSmashListener listener) {
        interstitialListener = listener;
        initSdk(activity, appKey, userId, jsonObject);
        interstitialAd = new com.ironsource.sdk.b_2(getProviderName(), interstitialSettings).b();
        interstitialListener.onInterstitialInitSuccess();
    }

    /**
     * Differs from the interstitial path by the extra a() call before b(), and makes no listener
     * call here.
     */
    @Override
    public void initRewardedVideo(Activity activity, String appKey, String userId, JSONObject jsonObject, RewardedVideoSmashListener listener) {
        rewardedVideoListener = listener;
        initSdk(activity, appKey, userId, jsonObject);
        rewardedVideoAd = new com.ironsource.sdk.b_2(getProviderName(), rewardedVideoSettings).a().b();
    }

    /**
     * Returns false until initInterstitial has built the ad; after that c_2.b decides.
     */
    @Override
    public boolean isInterstitialReady(JSONObject jsonObject) {
        return interstitialAd != null && com.ironsource.sdk.c_2.b(interstitialAd);
    }

    @Override
    public boolean isRewardedVideoAvailable(JSONObject jsonObject) {
        return rewardedVideoAd != null && com.ironsource.sdk.c_2.b(rewardedVideoAd);
    }

    /**
     * Ignores the listener argument; a failure goes to the listener stored by initInterstitial,
     * with code 1000.
     */
    @Override
    public void loadInterstitial(JSONObject jsonObject, InterstitialSmashListener listener) {
        try {
            com.ironsource.sdk.c_2.a(interstitialAd);
        } catch (Exception exception) {
            logMessage("loadInterstitial exception " + exception.getMessage());
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(1000, exception.getMessage()));
        }
    }

    @Override
    public void loadVideo(JSONObject jsonObject, RewardedVideoSmashListener listener) {
        try {
            com.ironsource.sdk.c_2.a(rewardedVideoAd);
        } catch (Exception exception) {
            logMessage("loadVideo exception " + exception.getMessage());
            rewardedVideoListener.onRewardedVideoLoadFailed(new IronSourceError(1002, exception.getMessage()));
        }
    }

    @Override
    public void onPause(Activity activity) {
        com.ironsource.sdk.c_2.a(activity);
    }

    @Override
    public void onResume(Activity activity) {
        com.ironsource.sdk.c_2.b(activity);
    }

    /**
     * The consent flag is sent as the string "true" or "false" rather than a JSON boolean. If
     * building the object throws, c_2 is never called.
     */
    @Override
    protected void setConsent(boolean consent) {
        JSONObject consentObj = new JSONObject();
        try {
            consentObj.put("gdprConsentStatus", String.valueOf(consent));
            consentObj.put("demandSourceName", getProviderName());
        } catch (JSONException exception) {
            logMessage("setConsent exception " + exception.getMessage());
            return;
        }

        com.ironsource.sdk.c_2.a(consentObj);
    }

    @Override
    public void showInterstitial(JSONObject jsonObject, InterstitialSmashListener listener) {
        try {
            // The interstitial path asks for depth with 2, while the rewarded path uses 1. A depth
            // of 3 is sent as "sessionDepth" mapped to "3".
            int depth = SessionDepthManager.getInstance().getSessionDepth(2);
            Map<String, String> params = new HashMap<>();
            params.put("sessionDepth", String.valueOf(depth));
            com.ironsource.sdk.c_2.b(interstitialAd, params);
        } catch (Exception exception) {
            logMessage("showInterstitial exception " + exception.getMessage());
            // Show failures use 1001 here and 1003 on the rewarded path, so all four failure paths
            // stay distinguishable.
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(1001, exception.getMessage()));
        }
    }

    @Override
    public void showRewardedVideo(JSONObject jsonObject, RewardedVideoSmashListener listener) {
        try {
            int depth = SessionDepthManager.getInstance().getSessionDepth(1);
            Map<String, String> params = new HashMap<>();
            params.put("sessionDepth", String.valueOf(depth));
            com.ironsource.sdk.c_2.b(rewardedVideoAd, params);
        } catch (Exception exception) {
            logMessage("showRewardedVideo exception " + exception.getMessage());
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(1003, exception.getMessage()));
        }
    }

    /**
     * Protected, so instances come from subclasses or this package. It passes null to the
     * AbstractAdapter constructor.
     */
    protected IronSourceAdapter() {
        super(null);
    }
}
