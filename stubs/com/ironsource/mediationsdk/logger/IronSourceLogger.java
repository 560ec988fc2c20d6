// Stand-in for the ironSource mediation SDK's IronSourceLogger: only what IronSourceAdapter calls.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public class IronSourceLogger {

    public enum IronSourceTag {
        INTERNAL
    }

    /**
     * level is an android.util.Log priority (3 is DEBUG).
     */
    public void log(IronSourceTag tag, String message, int level) {
        Log.println(level, "IronSource " + tag, message);
    }
}
