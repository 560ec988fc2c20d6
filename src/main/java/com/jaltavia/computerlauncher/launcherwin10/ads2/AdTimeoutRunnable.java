package com.jaltavia.computerlauncher.launcherwin10.ads2;

/** Gives up on a placement whose ad has not shown in time: no ad, the request is answered. */
class AdTimeoutRunnable implements Runnable {
    private final String placement;

    AdTimeoutRunnable(String placement) {
        this.placement = placement;
    }

    @Override
    public void run() {
        // Once the ad has shown, this ends without clearing the ad or answering the request.
        if (AdManager.isShown(placement)) return;
        AdManager.clearAd(placement);
        AdManager.startDismissTimer();
        if (AdManager.listener != null) {
            AdManager.listener.onAdRequested(AdManager.currentActivity, placement, false);
        }
    }
}
