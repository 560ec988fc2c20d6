/*
 * Holds a shared static flag and a thin helper that opens named SharedPreferences.
 */
package com.jaltavia.computerlauncher.launcherwin10.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdUtils {
    /**
     * Non-zero makes each app.image.ImageLoader run raise BitmapTask.flaggedRuns.
     */
    public static int adFlag;

    /**
     * Returns context.getSharedPreferences(name, mode) directly.
     */
    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
