package com.jaltavia.computerlauncher.launcherwin10.ads;

import android.content.Context;

public class AdUtils {
    /**
     * Non-zero makes each app.image.ImageLoader run raise BitmapTask.stopped.
     */
    public static int adFlag;

    public static BuildFlags getPreferences(Context context, String name, int mode) {
        return new BuildFlags(context.getSharedPreferences(name, mode));
    }
}
