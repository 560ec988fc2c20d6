package com.jaltavia.computerlauncher.launcherwin10.ads;

import android.content.SharedPreferences;

/**
 * One named preference file of the ad code.
 */
public class BuildFlags {
    private final SharedPreferences preferences;

    BuildFlags(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
