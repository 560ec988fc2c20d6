/*
 * Checks that the version-name lookup returns an installed package's version name, and returns an
 * empty string rather than null for a package that is not installed.
 */
package com.ironsource.b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppVersionHelperTest {

    @Test
    public void givesVersionNameOrEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.app";
        info.versionName = "2.5";
        // Registers the package with Robolectric's package manager so the lookup under test can
        // find it; "com.example.missing" is never registered.
        shadowOf(context.getPackageManager()).installPackage(info);

        assertEquals("2.5", AppVersionHelper.getPackageVersionName(context, "com.example.app"));
        assertEquals("", AppVersionHelper.getPackageVersionName(context, "com.example.missing"));
    }
}
