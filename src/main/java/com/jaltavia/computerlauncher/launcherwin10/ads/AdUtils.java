package com.jaltavia.computerlauncher.launcherwin10.ads;

import android.content.Context;

public class AdUtils {
    /**
     * Non-zero makes the image loaders cut later downloads short (see app.image.ImageLoader).
     */
    public static int adFlag;

    public static BuildFlags getPreferences(Context context, String name, int mode) {
        return new BuildFlags(context.getSharedPreferences(name, mode));
    }
}
