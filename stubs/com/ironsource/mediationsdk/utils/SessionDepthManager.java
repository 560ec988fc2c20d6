// Stand-in for the ironSource mediation SDK's SessionDepthManager: only what IronSourceAdapter calls.
package com.ironsource.mediationsdk.utils;

public class SessionDepthManager {

    private static final SessionDepthManager instance = new SessionDepthManager();

    public static SessionDepthManager getInstance() {
        return instance;
    }

    /**
     * Nothing here counts shows, so every ad unit stays at depth 1, the first ad of the session.
     */
    public int getSessionDepth(int adUnit) {
        return 1;
    }
}
