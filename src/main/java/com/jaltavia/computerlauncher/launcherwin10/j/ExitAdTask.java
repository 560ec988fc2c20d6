/*
 * Fetches the exit ad info from AdConfig and builds a text view tagged with the ad id, leaving it
 * in the static AdConfig.exitAdView.
 */
package com.jaltavia.computerlauncher.launcherwin10.j;

import android.app.Activity;
import android.widget.TextView;

/** Makes the exit ad's view from the in-house ad info. */
class ExitAdTask implements Runnable {
    private final Activity activity;

    ExitAdTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdInfo info = AdConfig.getExitAdInfo(activity);
        // With empty text, no view is made and AdConfig.exitAdView keeps whatever it held before.
        if (info.getText().isEmpty()) return;
        TextView view = new TextView(activity);
        view.setText(info.getText());
        view.setTag(info.getAdId());
        AdConfig.exitAdView = view;
    }
}
