package com.jaltavia.computerlauncher.launcherwin10.j;

import android.app.Activity;

/**
 * The app-level start of the ad SDK: keeps what init is given and tells the listener it is done.
 * Nothing here goes to the network.
 */
public class App {
    static int appId;
    public static Activity activity;
    static String appKey;
    static String extraKey;
    static String extraValue;
    public static boolean resumed;

    public interface InitListener {
        void onInitFinished();
    }

    public static void init(int appId, Activity activity, String appKey, String extraKey, String extraValue,
                            InitListener listener) {
        App.appId = appId;
        App.activity = activity;
        App.appKey = appKey;
        App.extraKey = extraKey;
        App.extraValue = extraValue;
        listener.onInitFinished();
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
