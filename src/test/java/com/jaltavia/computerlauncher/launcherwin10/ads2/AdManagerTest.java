/*
 * Tests the static ad manager. It covers SDK start wiring App and the receiver, lifecycle
 * forwarding, the ads-removed flag, the loading dialog and its dismiss timer, and the record of
 * requested placements. AsyncTask work goes to a paused executor, so a test decides when
 * background tasks run. AdManager is used only through static calls, so tearDown re-enables ads
 * and calls release to stop one test's state from leaking into the next.
 */
package com.jaltavia.computerlauncher.launcherwin10.ads2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.jaltavia.computerlauncher.launcherwin10.j.App;
import com.jaltavia.computerlauncher.launcherwin10.receiver.ComputerReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final PausedExecutorService executor = new PausedExecutorService();
    private Activity activity;

    @Before
    public void setUp() {
        // Background tasks wait in this executor until runAll, which lets a test look at the
        // dialog before the dismiss timer fires.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // A plain resumed Activity serves as the host for dialogs, preferences and receiver
        // registration.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdManager.setAdsEnabled(true);
        AdManager.release();
        executor.shutdown();
    }

    @Test
    public void startSdkStartsAppAndReceiver() {
        AdManager.startSdk(activity);

        assertSame(activity, App.activity);
        // The first receiver registered on the application for ACTION_USER_PRESENT must be a
        // ComputerReceiver.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_USER_PRESENT))
                .get(0) instanceof ComputerReceiver);
    }

    @Test
    public void resumeAndPauseReachApp() {
        AdManager.onResume();
        assertTrue(App.resumed);
        AdManager.onPause();
        assertFalse(App.resumed);
    }

    @Test
    public void adsRemovedAreStoredSwitchedOffAndShowNoLoadingDialog() {
        AdManager.setAdsRemoved(activity, true);
        AdManager.onActivityShown(activity);

        // Removing ads is persisted in the pref_a preferences and also switches off
        // ComputerReceiver's static adsOn.
        assertTrue(activity.getSharedPreferences("pref_a", Context.MODE_PRIVATE).getBoolean("", false));
        assertFalse(ComputerReceiver.adsOn);
        // A null latest dialog means no dialog at all was created in this test, so no loading
        // dialog appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadingDialogShowsAndIsDismissed() {
        AdManager.startSdk(activity);
        AdManager.onActivityShown(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Both steps are needed: runAll runs the queued background work, and idling the main
        // looper then runs whatever it posted back, which is what closes the dialog.
        AdManager.startDismissTimer();
        executor.runAll();
        shadowOf(getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void showAdOrFallbackRecordsTheRequest() {
        AdManager.showAdOrFallback(activity, "home");

        // Requests are recorded by placement name, here "home".
        assertTrue(AdManager.isRequested("home"));
    }

    @Test
    public void releaseClearsRequestsAndTheDialog() {
        AdManager.showAdOrFallback(activity, "home");
        AdManager.onActivityShown(activity);

        AdManager.release();

        assertFalse(AdManager.isRequested("home"));
        // release closes the dialog but leaves it as the latest one, so the check reads isShowing
        // instead of expecting null.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
