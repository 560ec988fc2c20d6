/*
 * Reads an installed package's versionName through the PackageManager, returning the initial empty
 * value when the lookup throws, for example for an uninstalled package.
 */
package com.ironsource.b;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionHelper {

    public static String getPackageVersionName(Context context, String packageName) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (Exception ignored) {
        }
        return version;
    }
}
