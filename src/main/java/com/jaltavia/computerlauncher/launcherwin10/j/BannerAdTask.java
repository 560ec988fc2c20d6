package com.jaltavia.computerlauncher.launcherwin10.j;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/** Puts the banner ad over the screen and keeps it for {@link HideBannerTask}. */
class BannerAdTask extends OverlayAdTask {
    /**
     * Only one banner is tracked; a second run replaces this reference, so HideBannerTask removes
     * only the latest banner.
     */
    static View banner;

    BannerAdTask(Context context, WindowManager windowManager, String adId, String text,
                 WindowManager.LayoutParams params, int position) {
        super(context, windowManager, adId, text, params);
    }

    @Override
    public void run() {
        banner = addView();
    }
}
