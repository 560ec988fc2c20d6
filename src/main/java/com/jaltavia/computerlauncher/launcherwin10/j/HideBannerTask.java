/*
 * Removes the banner view that BannerAdTask keeps in its static field from the window manager,
 * then clears that field.
 */
package com.jaltavia.computerlauncher.launcherwin10.j;

import android.view.WindowManager;

/** Takes the banner ad off the screen. */
class HideBannerTask implements Runnable {
    private final WindowManager windowManager;

    HideBannerTask(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void run() {
        // Returns early when no banner is stored; clearing the field below makes any later run
        // stop here too.
        if (BannerAdTask.banner == null) return;
        windowManager.removeView(BannerAdTask.banner);
        BannerAdTask.banner = null;
    }
}
