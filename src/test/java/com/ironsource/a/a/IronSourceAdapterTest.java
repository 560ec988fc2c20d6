/*
 * Checks the adapter's interstitial and rewarded-video paths against the stubbed SDK by recording
 * listener callbacks in one list. JUnit builds a new instance for each test, so each test gets a
 * fresh adapter and an empty list. The interstitial tests call init, then load, then show. The
 * last test shows both ad kinds without loading and checks the reported error codes.
 */
package com.ironsource.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.ironsource.sdk.c_2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdapterTest {

    /**
     * Holds "init" strings and integer error codes in the order they arrive, so one equals check
     * can compare the whole callback sequence.
     */
    private final List<Object> calls = new ArrayList<>();
    private final IronSourceAdapter adapter = new IronSourceAdapter();
    /**
     * Records a successful init as "init" and each load or show failure as its numeric error code.
     */
    private final InterstitialSmashListener interstitial = new InterstitialSmashListener() {
        public void onInterstitialInitSuccess() { calls.add("init"); }
        public void onInterstitialAdLoadFailed(IronSourceError error) { calls.add(error.getErrorCode()); }
        public void onInterstitialAdShowFailed(IronSourceError error) { calls.add(error.getErrorCode()); }
    };
    /**
     * Records only failures, so initRewardedVideo adds nothing to calls.
     */
    private final RewardedVideoSmashListener video = new RewardedVideoSmashListener() {
        public void onRewardedVideoLoadFailed(IronSourceError error) { calls.add(error.getErrorCode()); }
        public void onRewardedVideoAdShowFailed(IronSourceError error) { calls.add(error.getErrorCode()); }
    };

    @Test
    public void loadMakesInterstitialReady() {
        adapter.initInterstitial(null, "key", "user", new JSONObject(), interstitial);
        // A successful init alone is not enough: the adapter reports ready only after
        // loadInterstitial.
        assertFalse(adapter.isInterstitialReady(null));
        adapter.loadInterstitial(null, interstitial);
        assertTrue(adapter.isInterstitialReady(null));
    }

    @Test
    public void showPassesSessionDepth() {
        adapter.initInterstitial(null, "key", "user", new JSONObject(), interstitial);
        adapter.loadInterstitial(null, interstitial);
        adapter.showInterstitial(null, interstitial);
        // After the first show, the parameters that were passed carry the session depth as the
        // string "1", not as a number.
        assertEquals("1", c_2.shownParams.get("sessionDepth"));
    }

    @Test
    public void showBeforeLoadReportsErrorCodes() {
        adapter.initInterstitial(null, "key", "user", new JSONObject(), interstitial);
        adapter.initRewardedVideo(null, "key", "user", new JSONObject(), video);
        adapter.showInterstitial(null, interstitial);
        adapter.showRewardedVideo(null, video);
        // One "init" comes from the interstitial init. Then 1001 comes from the interstitial show
        // failure and 1003 from the rewarded show failure, in the order the shows were called.
        assertEquals(List.of("init", 1001, 1003), calls);
    }
}
