/*
 * Turns each AdsListener event into AdManager bookkeeping. A load marks the code loaded and shows
 * it at once if it was requested. An error marks it failed; for a requested code with a listener,
 * it also clears the code, starts the dismiss timer and answers the request with false.
 */
package com.jaltavia.computerlauncher.launcherwin10.ads2;

import android.util.Log;

import com.jaltavia.computerlauncher.launcherwin10.j.AdsListener;

/** Hands AdConfig's ad events on to AdManager's bookkeeping and its listener. */
class AdEventListener implements AdsListener {
    private final AdManager.AdListener listener;

    AdEventListener(AdManager.AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(String adCode) {
        AdManager.markLoaded(adCode);
        // Both paths drop the pending mark, so a code stops being pending once either outcome
        // arrives.
        AdManager.removePending(adCode);
        if (AdManager.isRequested(adCode)) AdManager.showAdNow(AdManager.currentActivity, adCode);
    }

    @Override
    public void onError(String adCode, String message) {
        Log.d(AdManager.TAG, message);
        AdManager.markFailed(adCode);
        AdManager.removePending(adCode);
        // Without a listener, a failed requested code is not cleared or timed here.
        if (AdManager.isRequested(adCode) && listener != null) {
            AdManager.clearAd(adCode);
            AdManager.startDismissTimer();
            listener.onAdRequested(AdManager.currentActivity, adCode, false);
        }
    }
}
