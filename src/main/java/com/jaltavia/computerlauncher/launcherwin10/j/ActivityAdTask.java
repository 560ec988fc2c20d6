package com.jaltavia.computerlauncher.launcherwin10.j;

import android.app.Activity;

/** Shows an ad code's ads on the activity; run on the UI thread. */
class ActivityAdTask implements Runnable {
    private final Activity activity;
    private final String adCode;

    ActivityAdTask(Activity activity, String adCode) {
        this.activity = activity;
        this.adCode = adCode;
    }

    @Override
    public void run() {
        // The activity was captured at construction, so the ad goes to that activity even if
        // another has resumed since.
        AdConfig.showAds(adCode, activity);
    }
}
