package com.jaltavia.computerlauncher.launcherwin10.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/** Hears the device being unlocked; carries the ads on/off switch. */
public class ComputerReceiver extends BroadcastReceiver {
    /**
     * Static and not persisted, so it returns to true whenever the process starts again.
     */
    public static boolean adsOn = true;
    private static Context registeredWith;

    /** Registers the receiver with the app, once per app. */
    public static void start(Activity activity) {
        Context context = activity.getApplicationContext();
        // The application context is the same object for every activity, so a second or recreated
        // activity does not register again.
        if (context == registeredWith) return;
        registeredWith = context;
        context.registerReceiver(new ComputerReceiver(), new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    /** Switches the ads on or off. */
    public static void setAdsEnabled(Activity activity, boolean on) {
        adsOn = on;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ComputerReceiver", intent.getAction() + ", ads on: " + adsOn);
    }
}
