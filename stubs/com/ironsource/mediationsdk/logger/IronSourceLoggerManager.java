// Stand-in for the ironSource mediation SDK's IronSourceLoggerManager: only what IronSourceAdapter calls.
package com.ironsource.mediationsdk.logger;

public class IronSourceLoggerManager {

    private static final IronSourceLogger logger = new IronSourceLogger();

    public static IronSourceLogger getLogger() {
        return logger;
    }
}
