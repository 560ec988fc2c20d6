package com.jaltavia.computerlauncher.launcherwin10.ads2;

class AdStrings {
    /** The value, or the fallback where the value is empty. */
    static String resolve(String value, String fallback) {
        // A null value throws NullPointerException; only the empty string falls back.
        return value.isEmpty() ? fallback : value;
    }
}
