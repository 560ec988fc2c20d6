package com.jaltavia.computerlauncher.launcherwin10.j;

import android.content.Context;
import android.util.Log;

class DeviceHelper {
    static void logDebug(String message) {
        Log.d("AdConfig", message);
    }

    /** The country of the device's locale, such as "US". */
    static String getCountryCode(Context context) {
        // Comes from the locale setting, not the SIM or network, so it follows the user's language
        // choice.
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
