package com.jaltavia.computerlauncher.launcherwin10.ads2;

/** After a placement's ad has shown: dismisses the loading dialog and answers the request. */
class AdDismissRunnable implements Runnable {
    private final String placement;

    AdDismissRunnable(String placement) {
        this.placement = placement;
    }

    @Override
    public void run() {
        // The timer starts and the ad is cleared before the listener hears true, so the listener
        // sees a settled state.
        AdManager.startDismissTimer();
        AdManager.clearAd(placement);
        if (AdManager.listener != null) {
            AdManager.listener.onAdRequested(AdManager.currentActivity, placement, true);
        }
    }
}
