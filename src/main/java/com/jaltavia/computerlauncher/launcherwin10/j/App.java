package com.jaltavia.computerlauncher.launcherwin10.j;

import android.app.Activity;

/**
 * The app-level start of the ad SDK: keeps the activity it starts with and tells the listener it
 * is done. Nothing here goes to the network.
 */
public class App {
    /**
     * Holds the activity from the last init; onResume and onPause leave it unchanged.
     */
    public static Activity activity;
    public static boolean resumed;

    public interface InitListener {
        void onInitFinished();
    }

    public static void init(int appId, Activity activity, String appKey, String extraKey, String extraValue,
                            InitListener listener) {
        App.activity = activity;
        // Called at once on the caller's thread; a null listener throws NullPointerException.
        listener.onInitFinished();
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
