/*
 * Home activity: on creation it records itself as the static instance, shows a desktop layout
 * filled from storage and starts the ad SDK, and it passes resume and pause on to AdManager.
 */
package com.jaltavia.computerlauncher.launcherwin10.screens.activities;

import android.app.Activity;
import android.os.Bundle;

import com.jaltavia.computerlauncher.launcherwin10.ads2.AdManager;
import com.jaltavia.computerlauncher.launcherwin10.views.partials.DesktopPartial;

/**
 * The launcher's home screen: shows the desktop and sets the ads going.
 */
public class MainActivity extends Activity {
    /**
     * Set in onCreate and not cleared in this class, so getInstance returns null before the first
     * creation and the latest created activity after.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        DesktopPartial desktop = new DesktopPartial(this);
        setContentView(desktop);
        // The new DesktopPartial starts empty; refresh adds one view per stored item.
        desktop.refresh();
        AdManager.startSdk(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume();
    }

    @Override
    protected void onPause() {
        // AdManager hears of the pause before the activity's own pause and of the resume after its
        // own resume, so both calls happen while the activity is resumed.
        AdManager.onPause();
        super.onPause();
    }
}
