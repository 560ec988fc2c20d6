/*
 * Draws an ad as a text view in a window of its own. addView builds the view from the ad text,
 * tags it with the ad id and adds it to the window manager with the given layout parameters. run
 * adds the view and drops the reference, while BannerAdTask calls addView itself and keeps the
 * view so HideBannerTask can remove it.
 */
package com.jaltavia.computerlauncher.launcherwin10.j;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/** Puts an ad's text over the screen; run on the UI thread. */
class OverlayAdTask implements Runnable {
    private final Context context;
    private final WindowManager windowManager;
    private final String adId;
    private final String text;
    private final WindowManager.LayoutParams params;

    OverlayAdTask(Context context, WindowManager windowManager, String adId, String text, WindowManager.LayoutParams params) {
        this.context = context;
        this.windowManager = windowManager;
        this.adId = adId;
        this.text = text;
        this.params = params;
    }

    /**
     * Returns the added view, since a later removeView needs this same instance.
     */
    View addView() {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTag(adId);
        windowManager.addView(view, params);
        return view;
    }

    @Override
    public void run() {
        addView();
    }
}
