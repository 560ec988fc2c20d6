/*
 * As activity lifecycle callbacks, it writes each resumed activity into AdManager.currentActivity.
 * AdEventListener, AdDismissRunnable and AdTimeoutRunnable then pass that activity on when they
 * show an ad or answer a request.
 */
package com.jaltavia.computerlauncher.launcherwin10.ads2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps {@link AdManager}'s current activity the one last resumed. */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        // No other callback clears the field, so it keeps the last resumed activity after a pause
        // or destroy.
        AdManager.currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
