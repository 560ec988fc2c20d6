/*
 * Tests StorageHelper under Robolectric. It covers finding and saving a newly installed app,
 * listing the installed launchable apps sorted by name, the in-order letter filters for apps,
 * contacts and search suggestions, storage sizes from a shadowed StatFs, and SD card paths. setUp
 * empties the shared store and installs three apps. installApp is public and static so
 * MainActivityTest can install apps the same way.
 */
package com.jaltavia.computerlauncher.launcherwin10.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.jaltavia.computerlauncher.launcherwin10.models.apps.AppInfoModel;
import com.jaltavia.computerlauncher.launcherwin10.models.contact.ContactModel;
import com.jaltavia.computerlauncher.launcherwin10.models.google.GoogleModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StorageHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Installs an app with a launcher activity in Robolectric's package manager. */
    public static void installApp(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The labels are given in lower case, "zeta" and "gmail", so the tests can see the helper
        // return them capitalised.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private static List<String> names(List<AppInfoModel> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfoModel app : apps) names.add(app.getName());
        return names;
    }

    private static AppInfoModel app(String name) {
        AppInfoModel app = new AppInfoModel();
        app.setName(name);
        return app;
    }

    @Before
    public void setUp() {
        LauncherRepositoryTest.clearStore();
        installApp("com.zeta", "zeta");
        installApp("com.mail", "gmail");
        installApp("com.alpha", "Alpha");
    }

    @Test
    public void newInstallIsFoundAndSavedByPackage() {
        // With the last argument true, the found app is also written to the new-install table, as
        // the checks on getNewInstallItems show.
        List<AppInfoModel> found = StorageHelper.getNewInstallAppsByPackage(context, "com.mail", true);

        assertEquals(Arrays.asList("Gmail"), names(found));
        assertEquals(112, found.get(0).getItemType());
        assertEquals(1, LauncherRepository.getInstance(context).getNewInstallItems().size());
        assertEquals("com.mail", LauncherRepository.getInstance(context).getNewInstallItems().get(0).getPackageName());
    }

    @Test
    public void installedAppsAreSortedByNameWithoutTheLauncherItself() {
        // "Alpha", "gmail" and "zeta" come back capitalised and sorted. The test application's own
        // package is installed too but is left out of the result.
        assertEquals(Arrays.asList("Alpha", "Gmail", "Zeta"), names(StorageHelper.loadInstalledApps(new ArrayList<>())));
    }

    @Test
    public void filtersKeepNamesWithTheLettersInOrder() {
        ArrayList<AppInfoModel> apps = new ArrayList<>(Arrays.asList(app("Gmail"), app("Maps"), app("Lag")));
        // "GML" keeps Gmail because G, m and l appear in that order, ignoring case. Maps lacks a G
        // before the M, and Lag has the letters in the wrong order.
        assertEquals(Arrays.asList("Gmail"), names(StorageHelper.filterAppsByName("GML", apps)));
        // An empty query returns the very same list unfiltered, while a null query gives an empty
        // list.
        assertSame(apps, StorageHelper.filterAppsByName("", apps));
        assertEquals(0, StorageHelper.filterAppsByName(null, apps).size());

        ArrayList<ContactModel> contacts = new ArrayList<>(Arrays.asList(new ContactModel("Anna"), new ContactModel("Nora")));
        // "nr" keeps Nora, where n comes before r. Anna has no r.
        assertEquals("Nora", StorageHelper.filterContacts("nr", contacts).get(0).getName());
        assertEquals(1, StorageHelper.filterContacts("nr", contacts).size());

        ArrayList<GoogleModel> suggestions = new ArrayList<>(Arrays.asList(new GoogleModel("weather"), new GoogleModel("news")));
        // "wtr" matches weather as w, then t, then r; news has no t.
        assertEquals("weather", StorageHelper.filterGoogleData("wtr", suggestions).get(0).getData());
        assertEquals(1, StorageHelper.filterGoogleData("wtr", suggestions).size());
    }

    @Test
    public void storageFigures() {
        // The arguments are 1024 blocks in total, 512 free and 384 available. With 4096-byte
        // blocks, the total is 1024 × 4096 = 4 MB, shown as "4.00 MB". The available size is 384 ×
        // 4096 = 1.5 MB, shown as "1.50 MB", so the free count is not used for it.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 384);
        assertEquals("4.00 MB", StorageHelper.getTotalStorageText());
        assertEquals("1.50 MB", StorageHelper.getAvailableStorageText());

        StorageHelper helper = StorageHelper.getInstance();
        String data = Environment.getDataDirectory().getPath();
        assertEquals(4L << 20, helper.getTotalBytes(data));
        assertEquals(384L * 4096, helper.getAvailableBytes(data));
        // A null path gives -1 instead of throwing.
        assertEquals(-1, helper.getTotalBytes(null));

        // Zero is shown as "0KB", not "0B". 500 bytes stays in bytes, and 1536 becomes "1.5KB"
        // with one decimal.
        assertEquals("0KB", helper.formatFileSize(0, false));
        assertEquals("500B", helper.formatFileSize(500, false));
        assertEquals("1.5KB", helper.formatFileSize(1536, false));
        // With the second argument true, the same 1536 bytes give "2KB" instead of "1.5KB".
        assertEquals("2KB", helper.formatFileSize(1536, true));
        // 3 × 2^30 bytes is shown as "3GB", with no decimal for a whole number.
        assertEquals("3GB", helper.formatFileSize(3L << 30, false));
    }

    @Test
    public void sdCardPaths() {
        // The cache directory is expected to equal the context's external cache directory.
        assertEquals(context.getExternalCacheDir(), StorageHelper.getInstance().getSdCardCacheDir(context));
        // Linux's "mount" names no removable card, so only the primary storage is listed.
        assertNull(StorageHelper.getInstance().getSdCardPath());
    }
}
