/*
 * Coordinates ad loading and display around Android activities. initAds stores the listener and
 * enabled flag, registers lifecycle tracking and a default placement, shows a near-full-screen
 * loading dialog and starts a remote config fetch; AdConfigTask then registers placements from
 * that config and starts the first ad load. Each placement's progress lives in five static string
 * builders (loaded, failed, pending, shown, requested), and showAdOrFallback reads them to decide
 * whether to show now, report to the listener that nothing was shown, or wait under a timeout.
 * Nested AsyncTasks decode Base64 JSON on a background thread into static fields, and
 * DialogDismissTask closes the loading dialog. Every field of AdManager is static, so all
 * activities share the same flags and lists.
 */
package com.jaltavia.computerlauncher.launcherwin10.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.ads.AdSettings;
import com.flurry.android.FlurryConfig;
import com.google.android.gms.Config;
import com.jaltavia.computerlauncher.launcherwin10.receiver.ComputerReceiver;
import com.jaltavia.computerlauncher.launcherwin10.screens.dialog.LoadingDialog;
import com.jaltavia.computerlauncher.launcherwin10.j.AdConfig;
import com.jaltavia.computerlauncher.launcherwin10.j.App;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Log tag used by the Log.d progress markers in initAds, scheduleTimeout and onAdConfigLoaded.
     */
    static final String TAG = "com.jaltavia.computerlauncher.launcherwin10.i.a";
    static AdConfigTask adConfigTask;
    static AppListTask appListTask;
    static UpdateConfigTask updateTask;
    /**
     * Placement most recently handed to AdConfig.showAds by showAdNow; release sets it back to
     * null.
     */
    static String currentAdKey;
    /**
     * Filled by UpdateConfigTask, and only after all six fields of the payload have been read.
     */
    static UpdateInfo updateInfo;
    static boolean adsReady;
    static boolean updateReady;
    /**
     * Guards the one-time initial load in onAdConfigLoaded and in the initAds fallback; resetState
     * sets it back to false so the next config result triggers that load again.
     */
    static boolean configLoaded;
    /**
     * Placement settings parsed from the remote config. An existing key is never overwritten, so
     * the first config that defines a key decides its values until release clears the map.
     */
    static HashMap<String, AdEntry> adEntries = new HashMap<>();
    /**
     * Starts true. It gates loading and showing throughout, and it changes through initAds,
     * setAdsEnabled and setAdsRemoved.
     */
    static boolean adsEnabled = true;
    static AdListener listener;
    /**
     * At most one loading dialog is kept. showLoadingDialog cancels the previous one before it
     * builds a new one.
     */
    static LoadingDialog loadingDialog;
    /**
     * Updated by most public entry points. The dismiss timer, DialogDismissTask and parseAdConfig
     * read whichever activity was stored last.
     */
    static Activity currentActivity;
    // Placement keys are tracked by appending them to these builders.
    private static StringBuilder loadedIds = new StringBuilder();
    private static StringBuilder failedIds = new StringBuilder();
    private static StringBuilder pendingIds = new StringBuilder();
    /**
     * resetState does not clear this builder. Only clearAd removes a key from it, so a shown
     * placement stays blocked in showAdNow until it is cleared.
     */
    private static StringBuilder shownIds = new StringBuilder();
    /**
     * Holds placements passed to showAdOrFallback and the initial placement loaded after config.
     * clearAd and resetState remove entries.
     */
    private static StringBuilder requestedIds = new StringBuilder();
    private static String lastPlacement = "";
    private static String extraKey = "";
    private static String extraValue = "";
    /**
     * Passed as the first argument of App.init in both startSdk and initAds.
     */
    private static int appId = 82;
    /**
     * Registered with AdSettings.addTestDevice each time setupAds runs.
     */
    private static String testDeviceId = "";
    /**
     * Makes registerLifecycle attach ActivityLifecycleTracker once per process, even when initAds
     * runs many times.
     */
    private static boolean initialized = false;
    /**
     * Set by onActivityShown to record that a loading dialog is already up. initAds then skips
     * showing a second one and clears the flag.
     */
    private static boolean pendingDialog;
    /**
     * Only one dismiss task runs at a time. startDismissTimer and release cancel the old one
     * before it is replaced or dropped.
     */
    private static DialogDismissTask dismissTask;
    private static boolean appListReady;
    private static ArrayList<AppItem> appList = new ArrayList<>();
    /**
     * showAdNow displays an ad only while this is true. onResume sets it, and onPause and release
     * clear it.
     */
    private static boolean resumed = false;
    /**
     * Only one timeout is outstanding. scheduleTimeout removes the previous runnable from the
     * handler before it posts a new one.
     */
    private static Runnable timeoutTask;
    /**
     * Set by startSdk after App.init succeeds, so that initAds skips a second init. initAds sets
     * it back to false after its own online path.
     */
    private static boolean appInitialized = false;
    /**
     * Created during class initialization with the no-argument Handler constructor, so timeouts
     * run on the Looper of the thread that first touched AdManager.
     */
    private static Handler handler = new Handler();
    /**
     * Starts at 1. parseAdConfig sets it to 1 or 2 according to the first key of the network
     * object in the config.
     */
    private static int adProvider = 1;
    private static String bannerId = "";
    private static String nativeId = "";
    private static String nativeBannerId = "";
    private static String interstitialId = "";
    private static String rewardId = "";
    private static String testId = "";

    /**
     * Deletes the first match by position, and an absent key is a no-op. Because matching is by
     * substring, removing "home" from "homesettings" finds index 0, deletes characters 0 to 4 and
     * leaves "settings".
     */
    static void removePending(String placement) {
        try {
            int index = pendingIds.indexOf(placement);
            if (index < 0) return;
            pendingIds.delete(index, index + placement.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the key occurs anywhere in shownIds; showAdNow uses it to refuse a second show of
     * the same placement.
     */
    static boolean isShown(String placement) {
        return shownIds.indexOf(placement) != -1;
    }

    /**
     * Sets the resumed flag that showAdNow needs before it shows anything, then forwards the call
     * to App.
     */
    public static void onResume() {
        resumed = true;
        App.onResume();
    }

    /**
     * App.init runs only when a network connection exists, and it sets appInitialized so that a
     * later initAds does not initialize again. ComputerReceiver starts whether or not the device
     * is online, and any exception it throws is logged and swallowed.
     */
    public static void startSdk(Activity context) {
        currentActivity = context;
        boolean connected = isNetworkAvailable(context);
        if (connected) {
            String appKey = AdStrings.resolve("", "");
            App.init(appId, currentActivity, appKey, "", "", new AppInitListener());
            appInitialized = true;
        }

        try {
            ComputerReceiver.start(currentActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is recorded before branching. The branches are tried in a fixed order: show a
     * loaded ad (only if ads are enabled and the device is online); handle a failed load; wait for
     * a pending load under a timeout; otherwise tell the listener that nothing was shown.
     */
    public static void showAdOrFallback(Activity activity, String placement) {
        currentActivity = activity;
        markRequested(placement);
        if (isLoaded(placement) && adsEnabled && isNetworkAvailable(activity)) {
            showAdNow(activity, placement);
        } else if (isFailed(placement)) {
            clearAd(placement);
            if (listener != null) {
                startDismissTimer();
                listener.onAdRequested(activity, placement, false);
            }
        } else if (isPending(placement) && isNetworkAvailable(activity)) {
            scheduleTimeout(placement);
            if (isNetworkAvailable(activity) && adsEnabled) {
                showLoadingDialog(activity);
            }
        } else if (listener != null) {
            clearAd(placement);
            startDismissTimer();
            listener.onAdRequested(activity, placement, false);
        }
    }

    /**
     * The order matters: the listener and flags are stored first, then the lifecycle tracking and
     * default placement are set up, and only then is the config fetched or the failure reported.
     * The receiver is started last in every case.
     */
    public static void initAds(Activity activity, boolean adsEnabled, AdListener adListener) {
        listener = adListener;
        currentActivity = activity;
        AdManager.adsEnabled = adsEnabled;
        Log.d(TAG, "1");

        // The stored flag is the one showLoadingDialog reads, so disabling ads here also stops the
        // loading dialog from appearing on later calls.
        if (!adsEnabled) {
            saveFlag(activity, "", true);
        } else {
            saveFlag(activity, "", false);
        }

        registerLifecycle(activity.getApplication());
        // Ad events from AdConfig reach the caller's listener through an AdEventListener wrapper.
        AdConfig.setAdListener(new AdEventListener(adListener));
        // The default placement is registered before any remote config arrives, so AdConfig has
        // settings to use even if the fetch never returns.
        setupAds(activity);
        if (isNetworkAvailable(currentActivity)) {
            // If onActivityShown already put up the dialog, no second one is created. When ads are
            // disabled, the dismiss timer closes any dialog that is showing.
            if (!pendingDialog) {
                if (adsEnabled) {
                    showLoadingDialog(currentActivity);
                } else {
                    startDismissTimer();
                }
            } else if (!adsEnabled) {
                startDismissTimer();
            }

            // Skipped when startSdk already initialized App during this run. The flag is then
            // reset so the next initAds initializes App again.
            if (!appInitialized) {
                String appKey = AdStrings.resolve("", "");
                App.init(appId, currentActivity, appKey, "", "", new AdsInitListener());
            }

            appInitialized = false;
            pendingDialog = false;
            // If the fetch throws, the code does what onAdConfigLoaded would do: with ads enabled
            // and no load started yet, it arms the 10000 ms timeout for the Config.pra()
            // placement, marks it requested and loads it. Otherwise it closes the dialog and
            // reports the failure.
            try {
                fetchFlurryConfig();
            } catch (Exception e) {
                e.printStackTrace();
                if (adsEnabled && !configLoaded) {
                    configLoaded = true;
                    scheduleTimeout(Config.pra());
                    markRequested(Config.pra());
                    AdConfig.loadAds(Config.pra(), currentActivity);
                } else {
                    startDismissTimer();
                    if (adListener != null) adListener.onAdLoadFailed();
                }
            }
        } else {
            // Offline: no config is fetched. The dialog is closed and the listener hears
            // onAdLoadFailed straight away.
            startDismissTimer();
            if (adListener != null) adListener.onAdLoadFailed();
        }

        // The receiver is started after the ad setup, and it is told separately when ads are
        // disabled.
        try {
            ComputerReceiver.start(currentActivity);
            if (!adsEnabled) {
                ComputerReceiver.setAdsEnabled(currentActivity, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set before registration, so if registerActivityLifecycleCallbacks throws, the
     * registration is not tried again.
     */
    private static void registerLifecycle(Application application) {
        try {
            if (!initialized) {
                initialized = true;
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to the private "pref_a" file. apply() writes asynchronously, so getFlag in the same
     * process sees the new value at once, while the disk write finishes later.
     */
    private static void saveFlag(Context context, String key, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, enabled);
        editor.apply();
    }

    /**
     * Removing ads also wipes the loaded, failed, pending and requested state and persists the
     * flag. Passing false only re-enables ads in memory; the stored flag keeps its old value until
     * initAds writes it.
     */
    public static void setAdsRemoved(Context context, boolean removed) {
        setAdsEnabled(!removed);
        if (removed) {
            resetState();
            saveFlag(context, "", removed);
        }
    }

    /**
     * Passes currentActivity as it stands, which is null if no entry point has stored an activity
     * yet.
     */
    public static void setAdsEnabled(boolean adsEnabled) {
        AdManager.adsEnabled = adsEnabled;
        ComputerReceiver.setAdsEnabled(currentActivity, adsEnabled);
    }

    /**
     * Returns false when the connectivity service is missing, when there is no active network, or
     * when the active network is not connected.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Defaults to false, so when nothing has been stored the loading dialog is allowed.
     */
    private static boolean getFlag(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    /**
     * Clears resumed, so a showAdNow call made while paused reports "not shown" instead of
     * displaying an ad.
     */
    public static void onPause() {
        resumed = false;
        App.onPause();
    }

    /**
     * Shows the dialog now and records that it is up, so the next initAds does not open another.
     */
    public static void onActivityShown(Activity activity) {
        pendingDialog = true;
        showLoadingDialog(activity);
    }

    /**
     * Does nothing when the placement is already loaded or pending, when ads are disabled, or when
     * offline. The key is marked pending before the load starts, so a second call made during the
     * load is ignored.
     */
    public static void preloadAd(Activity activity, String placement) {
        try {
            if (!isLoaded(placement) && !isPending(placement) && adsEnabled && isNetworkAvailable(activity)) {
                markPending(placement);
                AdConfig.loadAds(placement, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In debug builds the unit id is replaced and both frequency and cycles are forced to 1. Any
     * provider that does not equal Config.ff(), or that equals Config.aa(), gets
     * Config.aainterstitial(); only a provider equal to Config.ff() and not Config.aa() gets
     * Config.ffid().
     */
    private static void registerAdPlacement(
            Activity activity,
            String provider,
            String key,
            String unitId,
            int showFreq,
            int cycles
    ) {
        unitId = Config.DEBUG ? (provider.equals(Config.aa()) || !provider.equals(Config.ff()) ? Config.aainterstitial() : Config.ffid()) : unitId;
        int freq = Config.DEBUG ? 1 : showFreq;
        int loop = Config.DEBUG ? 1 : cycles;
        AdConfig.setDefaultAds(activity, key, provider, unitId, freq, loop, 0, 0, 0, 0);
    }

    /**
     * Cancels the pending dismiss and the dialog, then resets the placement state and the config
     * map. shownIds is not cleared here.
     */
    public static void release() {
        try {
            if (dismissTask != null) {
                if (!dismissTask.isCancelled()) dismissTask.cancel(true);
                dismissTask = null;
            }
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentAdKey = null;
        adsReady = false;
        resumed = false;
        if (adEntries != null) adEntries.clear();
        resetState();
    }

    /**
     * The default placement is registered only for a live activity, with frequency 1 and cycles 1.
     * The test device is registered even when the activity is finishing.
     */
    private static void setupAds(Activity activity) {
        AdSettings.addTestDevice(testDeviceId);
        if (activity != null && !activity.isFinishing()) {
            registerAdPlacement(activity, Config.aa(), "default", AdStrings.resolve("", Config.kk()), 1, 1);
        }
    }

    /**
     * Returns early for a missing or finishing activity, or when the stored flag says ads are off.
     * If reading that flag throws, the dialog is still shown.
     */
    private static void showLoadingDialog(Activity activity) {
        try {
            if (activity == null || activity.isFinishing()) return;
            try {
                boolean removed = getFlag(activity, "");
                if (removed) return;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any earlier dialog is cancelled and dismissed before a new one is built, so only one
            // stays attached.
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            loadingDialog = new LoadingDialog(activity);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(loadingDialog.getWindow().getAttributes());
            // Size is 95% of the screen width and 90% of its height; on a 1080 by 1920 display
            // that is 1026 by 1728 pixels.
            params.width = (int) (displayMetrics.widthPixels * 0.95d);
            params.height = (int) (displayMetrics.heightPixels * 0.9d);
            loadingDialog.getWindow().setAttributes(params);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.95d), (int) (displayMetrics.heightPixels * 0.9d));
            loadingDialog.setCanceledOnTouchOutside(false);
            // The dialog is only built here. Displaying it is left to OverlayDialogTask, which
            // runs through runOnUiThread.
            activity.runOnUiThread(new OverlayDialogTask());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only when all of these hold: the placement is not already marked shown, the activity
     * is alive, ads are enabled and the app is resumed. After showing, it schedules
     * AdDismissRunnable for 3000 ms later and marks the placement shown so it cannot be shown
     * twice.
     */
    static void showAdNow(Activity activity, String placement) {
        boolean shown = isShown(placement);
        if (!shown && activity != null && !activity.isFinishing() && adsEnabled) {
            if (resumed) {
                currentAdKey = placement;
                AdConfig.showAds(placement, activity);
                new Handler().postDelayed(new AdDismissRunnable(placement), 3000L);
                markShown(placement);
                return;
            }
        }

        // In every other case the placement is cleared and the dismiss timer starts. The listener
        // is told nothing was shown only when both the listener and the activity are non-null.
        if (listener != null && activity != null) {
            clearAd(placement);
            startDismissTimer();
            listener.onAdRequested(activity, placement, false);
        } else {
            startDismissTimer();
            clearAd(placement);
        }
    }

    /**
     * Appends only if the key is absent, so marking the same key twice leaves one copy. The other
     * mark methods work the same way.
     */
    static void markRequested(String placement) {
        try {
            if (requestedIds.indexOf(placement) == -1) {
                requestedIds.append(placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void markLoaded(String placement) {
        try {
            if (loadedIds.indexOf(placement) == -1) {
                loadedIds.append(placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void markFailed(String placement) {
        try {
            if (failedIds.indexOf(placement) == -1) {
                failedIds.append(placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void markShown(String placement) {
        try {
            if (shownIds.indexOf(placement) == -1) {
                shownIds.append(placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other mark methods, it has no try block, so any exception reaches preloadAd,
     * which catches it.
     */
    private static void markPending(String placement) {
        if (pendingIds.indexOf(placement) == -1) {
            pendingIds.append(placement);
        }
    }

    static boolean isLoaded(String placement) {
        return loadedIds.indexOf(placement) != -1;
    }

    /**
     * Returns false if the lookup throws, which makes showAdOrFallback fall through to its pending
     * and fallback branches.
     */
    private static boolean isFailed(String placement) {
        try {
            return failedIds.indexOf(placement) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    static boolean isPending(String placement) {
        return pendingIds.indexOf(placement) != -1;
    }

    static boolean isRequested(String placement) {
        return requestedIds.indexOf(placement) != -1;
    }

    /**
     * The listener is registered before fetchConfig, so a fast callback is not missed. An
     * exception here lands in the fallback path of initAds.
     */
    private static void fetchFlurryConfig() {
        FlurryConfig config = FlurryConfig.getInstance();
        config.registerListener(new FlurryConfigListener(config));
        config.fetchConfig();
    }

    private static void removeLoaded(String placement) {
        try {
            int index = loadedIds.indexOf(placement);
            if (index < 0) return;
            loadedIds.delete(index, index + placement.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the dialog is showing on a live activity. It replaces any earlier task
     * and runs on the thread pool executor, so it is not queued behind other AsyncTasks on the
     * default serial executor.
     */
    static void startDismissTimer() {
        if (currentActivity != null && !currentActivity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            if (dismissTask != null) {
                if (!dismissTask.isCancelled()) dismissTask.cancel(true);
                dismissTask = null;
            }
            dismissTask = new DialogDismissTask();
            dismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    static void removeRequested(String placement) {
        try {
            int index = requestedIds.indexOf(placement);
            if (index < 0) return;
            requestedIds.delete(index, index + placement.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting configLoaded back to false lets the next config result or fetch failure start the
     * initial load again. shownIds is left unchanged.
     */
    private static void resetState() {
        try {
            configLoaded = false;
            if (loadedIds != null) loadedIds.setLength(0);
            if (failedIds != null) failedIds.setLength(0);
            if (pendingIds != null) pendingIds.setLength(0);
            if (requestedIds != null) requestedIds.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting a new timeout cancels the one before. If placement A is scheduled and then B within
     * 7000 ms, only B's runnable ever runs.
     */
    static void scheduleTimeout(String placement) {
        try {
            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }

            // The default wait is 7000 ms; the Config.pra() placement gets 10000 ms.
            int delay = 7000;
            if (placement.equals(Config.pra())) {
                delay = 10000;
            }

            Log.d(TAG, "5.0");
            timeoutTask = new AdTimeoutRunnable(placement);
            if (handler != null) {
                handler.postDelayed(timeoutTask, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the key from all five builders, so the next request for this placement starts with
     * no recorded history.
     */
    static void clearAd(String placement) {
        removeLoaded(placement);
        removeFailed(placement);
        removePending(placement);
        removeShown(placement);
        removeRequested(placement);
    }

    private static void removeShown(String placement) {
        try {
            int index = shownIds.indexOf(placement);
            if (index < 0) return;
            shownIds.delete(index, index + placement.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void removeFailed(String placement) {
        try {
            int index = failedIds.indexOf(placement);
            if (index < 0) return;
            failedIds.delete(index, index + placement.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one entry of the app list that AppListTask decodes. url and status have setters but no
     * getters.
     */
    public static class AppItem {
        private String id;
        private String name;
        private String icon;
        private String cover;
        private int priority;
        private String packageName;
        private String url;
        private String info;
        private int status;

        public String getId() {
            return id;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getPriority() {
            return priority;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Holds the update payload that UpdateConfigTask decodes into the static updateInfo field.
     */
    public static class UpdateInfo {
        private String title;
        private String description;
        private int status;
        private String url;
        private boolean force;
        private int versionCode;

        public String getTitle() {
            return title;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public int getStatus() {
            return status;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public boolean isForce() {
            return force;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    /**
     * Holds one placement's settings from parseAdConfig, stored in adEntries. key, first, unitId
     * and next can be set but are not read back through this class.
     */
    public static class AdEntry {
        private String key = "";
        private int first;
        private String unitId = "";
        private int next;
        private String type = "";
        private int percentI;
        private int percentR;
        private int timeOver;
        private boolean enabled;

        public void setFirst(int first) {
            this.first = first;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getType() {
            return type;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public int getPercentI() {
            return percentI;
        }

        public void setPercentI(int percentI) {
            this.percentI = percentI;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPercentR() {
            return percentR;
        }

        public void setPercentR(int percentR) {
            this.percentR = percentR;
        }

        public int getTimeOver() {
            return timeOver;
        }

        public void setTimeOver(int timeOver) {
            this.timeOver = timeOver;
        }
    }

    /**
     * Callbacks that AdManager and its tasks invoke: dialog dismissal, the outcome of a show
     * request, decoded update info, the app list, and the failure to start loading.
     */
    public interface AdListener {
        void onAdDismissed();

        void onAdRequested(Activity activity, String placement, boolean adShown);

        void onUpdateInfo(UpdateInfo info);

        void onAppsLoaded(ArrayList<AppItem> apps);

        void onAdLoadFailed();
    }

    /**
     * Raw AsyncTask whose first parameter must be the Base64 text of a JSON object. Parsing runs
     * in doInBackground, and the result is delivered on the main thread.
     */
    static class AppListTask extends AsyncTask {
        /**
         * Each top-level value must be an object with every field present. A missing field throws
         * JSONException, which stops the loop and leaves appListReady false while appList keeps
         * only the items parsed so far.
         */
        protected Void parseAppList(String... params) {
            appListReady = false;
            try {
                // The old list is cleared before it is replaced, which also empties any list a
                // listener received from an earlier onAppsLoaded.
                if (appList != null) {
                    appList.clear();
                }

                appList = new ArrayList<>();
                byte[] decoded = Base64.decode(params[0], Base64.DEFAULT);
                String json = new String(decoded, "UTF-8");
                JSONObject root = new JSONObject(json);
                Iterator keys = root.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    JSONObject obj = root.getJSONObject(key);
                    String id = obj.getString("");
                    String name = obj.getString("name");
                    String icon = obj.getString("icon");
                    String cover = obj.getString("cover");
                    int priority = obj.getInt("priority");
                    String pkg = obj.getString("package_name");
                    String url = obj.getString("url");
                    String info = obj.getString("info");
                    int status = obj.getInt("status");
                    AppItem item = new AppItem();
                    item.setId(id);
                    item.setName(name);
                    item.setIcon(icon);
                    item.setCover(cover);
                    item.setPriority(priority);
                    item.setPackageName(pkg);
                    item.setUrl(url);
                    item.setInfo(info);
                    item.setStatus(status);
                    appList.add(item);
                }

                appListReady = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The listener hears about the list only when the whole payload parsed; a partial or
         * failed parse is silent.
         */
        protected void onAppListLoaded(Void result) {
            super.onPostExecute(result);
            if (appListReady && listener != null) {
                listener.onAppsLoaded(appList);
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return parseAppList((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            onAppListLoaded((Void) result);
        }
    }

    static class UpdateConfigTask extends AsyncTask {
        /**
         * updateReady becomes true only when all six fields were read. This task has no
         * onPostExecute of its own, so results are left in the static fields and no listener is
         * called.
         */
        protected Void parseUpdateInfo(String... params) {
            try {
                byte[] decoded = Base64.decode(params[0], Base64.DEFAULT);
                String json = new String(decoded, "UTF-8");
                JSONObject root = new JSONObject(json);
                String title = root.getString("title");
                String description = root.getString("des");
                int status = root.getInt("status");
                String url = root.getString("url");
                boolean force = root.getBoolean("force");
                int versionCode = root.getInt("version_code");
                updateInfo = new UpdateInfo();
                updateInfo.setDescription(description);
                updateInfo.setTitle(title);
                updateInfo.setUrl(url);
                updateInfo.setStatus(status);
                updateInfo.setVersionCode(versionCode);
                updateInfo.setForce(force);
                updateReady = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return parseUpdateInfo((String[]) objects);
        }
    }

    static class AdConfigTask extends AsyncTask {
        /**
         * Parses two sections of the config. A JSONException in the first section ends that
         * section, but the second section still runs because it has its own try block.
         */
        private static void parseAdConfig(String configJson) {
            JSONObject adConfigs = null;
            try {
                adConfigs = new JSONObject(configJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (adConfigs != null && adConfigs.has("inters_ads")) {
                    JSONObject intersAdsObj = new JSONObject(configJson).getJSONObject("inters_ads");
                    Iterator keys = intersAdsObj.keys();

                    // For each placement key, first and next are required; percent and time values
                    // default to 0. enabled is true only when a "color" boolean is present and
                    // true.
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        JSONObject entry = intersAdsObj.getJSONObject(key);
                        int i = entry.getInt("first");
                        int j = entry.getInt("next");
                        int percentI = entry.has("percent_i") ? entry.getInt("percent_i") : 0;
                        int percentR = entry.has("percent_r") ? entry.getInt("percent_r") : 0;
                        int timeOver = entry.has("time_over") ? entry.getInt("time_over") : 0;
                        boolean enabled = entry.has("color") && entry.getBoolean("color");
                        String type = "";
                        String unitId = "";
                        // The type and unit id are first taken from the first element of the array
                        // field, if there is one. Fields of the same names placed directly on the
                        // entry then override those values.
                        if (entry.has("")) {
                            JSONArray typeArray = entry.getJSONArray("");
                            if (typeArray.length() > 0) {
                                JSONObject first = typeArray.getJSONObject(0);
                                type = first.getString("type");
                                unitId = first.getString("");
                            }
                        }

                        if (entry.has("type")) type = entry.getString("type");
                        if (entry.has("")) unitId = entry.getString("");

                        // The entry is stored only the first time its key is seen, but
                        // registerAdPlacement runs on every parse. For example,
                        // {"first":2,"next":3} with nothing else registers an empty type and unit
                        // id with frequency 2 and cycles 3 outside debug builds.
                        if (!adEntries.containsKey(key)) {
                            AdEntry adEntry = new AdEntry();
                            adEntry.setKey(key);
                            adEntry.setFirst(i);
                            adEntry.setNext(j);
                            adEntry.setType(type);
                            adEntry.setUnitId(unitId);
                            adEntry.setPercentI(percentI);
                            adEntry.setPercentR(percentR);
                            adEntry.setTimeOver(timeOver);
                            adEntry.setEnabled(enabled);
                            adEntries.put(key, adEntry);
                        }

                        registerAdPlacement(currentActivity, type, key, unitId, i, j);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each network key can carry banner, native and native_banner unit ids, with percent
            // and time fields prefixed bn_, nt_ and nb_. Each one is stored under a
            // network-prefixed map key while the entry's own key holds just the slot name.
            try {
                if (adConfigs != null && adConfigs.has("")) {
                    JSONObject adNetworkObj = adConfigs.getJSONObject("");

                    Iterator keys = adNetworkObj.keys();
                    int count = 0;
                    while (keys.hasNext()) {
                        String type = (String) keys.next();
                        if (type.equals("")) {
                            // count is 0 only for the first key the iterator yields, so adProvider
                            // changes only when a matched network comes first; otherwise it keeps
                            // its current value.
                            if (count == 0) adProvider = 1;

                            JSONObject entry = adNetworkObj.getJSONObject(type);
                            String unitId;
                            if (entry.has("banner")) {
                                unitId = entry.getString("banner");
                                // As with the placements, an existing map entry is kept and the
                                // newly read values are discarded.
                                if (!adEntries.containsKey("fb_banner")) {
                                    int percentI = entry.has("bn_percent_i") ? entry.getInt("bn_percent_i") : 0;
                                    int percentR = entry.has("bn_percent_r") ? entry.getInt("bn_percent_r") : 0;
                                    int timeOver = entry.has("bn_time_over") ? entry.getInt("bn_time_over") : 0;
                                    AdEntry adEntry = new AdEntry();
                                    adEntry.setKey("banner");
                                    adEntry.setType(type);
                                    adEntry.setUnitId(unitId);
                                    adEntry.setPercentI(percentI);
                                    adEntry.setPercentR(percentR);
                                    adEntry.setTimeOver(timeOver);
                                    adEntries.put("fb_banner", adEntry);
                                }
                            }

                            if (entry.has("native_banner")) {
                                unitId = entry.getString("native_banner");
                                if (!adEntries.containsKey("fb_native_banner")) {
                                    int percentI = entry.has("nb_percent_i") ? entry.getInt("nb_percent_i") : 0;
                                    int percentR = entry.has("nb_percent_r") ? entry.getInt("nb_percent_r") : 0;
                                    int timeOver = entry.has("nb_time_over") ? entry.getInt("nb_time_over") : 0;
                                    AdEntry adEntry = new AdEntry();
                                    adEntry.setKey("native_banner");
                                    adEntry.setType(type);
                                    adEntry.setUnitId(unitId);
                                    adEntry.setPercentI(percentI);
                                    adEntry.setPercentR(percentR);
                                    adEntry.setTimeOver(timeOver);
                                    adEntries.put("fb_native_banner", adEntry);
                                }
                            }

                            if (entry.has("native")) {
                                unitId = entry.getString("native");
                                if (!adEntries.containsKey("fb_native")) {
                                    int an_percent_i = entry.has("nt_percent_i") ? entry.getInt("nt_percent_i") : 0;
                                    int an_percent_r = entry.has("nt_percent_r") ? entry.getInt("nt_percent_r") : 0;
                                    int an_time_over = entry.has("nt_time_over") ? entry.getInt("nt_time_over") : 0;
                                    AdEntry adEntry = new AdEntry();
                                    adEntry.setKey("native");
                                    adEntry.setType(type);
                                    adEntry.setUnitId(unitId);
                                    adEntry.setPercentI(an_percent_i);
                                    adEntry.setPercentR(an_percent_r);
                                    adEntry.setTimeOver(an_time_over);
                                    adEntries.put("fb_native", adEntry);
                                }
                            }
                        }

                        if (type.equals("admob")) {
                            // If this network is the first key, adProvider becomes 2.
                            if (count == 0) adProvider = 2;

                            JSONObject entry = adNetworkObj.getJSONObject(type);
                            String val;
                            if (entry.has("banner")) {
                                val = entry.getString("banner");
                                if (!adEntries.containsKey("admob_banner")) {
                                    int bn_percent_i = entry.has("bn_percent_i") ? entry.getInt("bn_percent_i") : 0;
                                    int bn_percent_r = entry.has("bn_percent_r") ? entry.getInt("bn_percent_r") : 0;
                                    int bn_time_over = entry.has("bn_time_over") ? entry.getInt("bn_time_over") : 0;
                                    AdEntry adEntry = new AdEntry();
                                    adEntry.setKey("banner");
                                    adEntry.setType(type);
                                    adEntry.setUnitId(val);
                                    adEntry.setPercentI(bn_percent_i);
                                    adEntry.setPercentR(bn_percent_r);
                                    adEntry.setTimeOver(bn_time_over);
                                    adEntries.put("admob_banner", adEntry);
                                }
                            }

                            if (entry.has("native")) {
                                val = entry.getString("native");
                                if (!adEntries.containsKey("admob_native")) {
                                    int nt_percent_i = entry.has("nt_percent_i") ? entry.getInt("nt_percent_i") : 0;
                                    int nt_percent_r = entry.has("nt_percent_r") ? entry.getInt("nt_percent_r") : 0;
                                    int nt_time_over = entry.has("nt_time_over") ? entry.getInt("nt_time_over") : 0;
                                    AdEntry adEntry = new AdEntry();
                                    adEntry.setKey("native");
                                    adEntry.setType(type);
                                    adEntry.setUnitId(val);
                                    adEntry.setPercentI(nt_percent_i);
                                    adEntry.setPercentR(nt_percent_r);
                                    adEntry.setTimeOver(nt_time_over);
                                    adEntries.put("admob_native", adEntry);
                                }
                            }

                            if (entry.has("native_banner")) {
                                val = entry.getString("native_banner");
                                if (!adEntries.containsKey("admob_native_banner")) {
                                    int nb_percent_i = entry.has("nb_percent_i") ? entry.getInt("nb_percent_i") : 0;
                                    int nb_percent_r = entry.has("nb_percent_r") ? entry.getInt("nb_percent_r") : 0;
                                    int nb_time_over = entry.has("nb_time_over") ? entry.getInt("nb_time_over") : 0;
                                    AdEntry adEntry = new AdEntry();
                                    adEntry.setKey("native_banner");
                                    adEntry.setType(type);
                                    adEntry.setUnitId(val);
                                    adEntry.setPercentI(nb_percent_i);
                                    adEntry.setPercentR(nb_percent_r);
                                    adEntry.setTimeOver(nb_time_over);
                                    adEntries.put("admob_native_banner", adEntry);
                                }
                            }
                        }

                        // The counter goes up for every key, matched or not, so an unmatched key
                        // in first position stops either network from setting adProvider.
                        ++count;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * If the decoded text is empty, parsing is skipped. Any decode or parse exception is
         * logged, and the task still finishes, so onAdConfigLoaded runs either way.
         */
        protected Void decodeAdConfig(String... params) {
            try {
                byte[] decoded = Base64.decode(params[0], Base64.DEFAULT);
                String configJson = new String(decoded, "UTF-8");
                if (!configJson.equals("")) parseAdConfig(configJson);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after parsing. With ads enabled it starts the initial load once
         * per reset: it arms the 10000 ms timeout for the Config.pra() placement, marks that
         * placement requested and asks AdConfig to load it.
         */
        protected void onAdConfigLoaded(Void result) {
            super.onPostExecute(result);
            if (adsEnabled && !configLoaded) {
                Log.d(TAG, "position 4-2");
                configLoaded = true;
                scheduleTimeout(Config.pra());
                markRequested(Config.pra());
                AdConfig.loadAds(Config.pra(), currentActivity);
            }
            Log.d(TAG, "5");
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return decodeAdConfig((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            onAdConfigLoaded((Void) result);
        }
    }

    /**
     * Its background step does nothing, so the dismissal happens in onPostExecute on the main
     * thread, as soon as the thread pool has run the empty step.
     */
    private static class DialogDismissTask extends AsyncTask<Void, Void, Void> {
        protected Void runInBackground(Void... voids) {
            return null;
        }

        /**
         * Reads the static fields when it runs, so it dismisses whatever dialog and activity are
         * current at that moment, not the ones present when the timer started.
         */
        protected void dismissDialog(Void result) {
            super.onPostExecute(result);
            try {
                // Only dismiss when dialog is showing and target activity is still alive.
                if (AdManager.currentActivity != null && !AdManager.currentActivity.isFinishing() && AdManager.loadingDialog != null && AdManager.loadingDialog.isShowing()) {
                    AdManager.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void[] params) {
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissDialog(result);
        }
    }
}
