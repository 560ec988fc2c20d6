/*
 * Shows an ad's text to the user in a dialog: run builds a text view on the activity, tags it with
 * the ad id so the id travels with the view, and shows it as the alert dialog's whole content.
 */
package com.jaltavia.computerlauncher.launcherwin10.j;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

/** Shows the exit ad's text in a dialog. */
class ExitAdShowTask implements Runnable {
    private final Activity activity;
    private final String adId;
    private final String text;

    ExitAdShowTask(Activity activity, String adId, String text) {
        this.activity = activity;
        this.adId = adId;
        this.text = text;
    }

    @Override
    public void run() {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTag(adId);
        new AlertDialog.Builder(activity).setView(view).show();
    }
}
