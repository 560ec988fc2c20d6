// Stand-in for the ironSource mediation SDK's IronSourceError: only what IronSourceAdapter and its tests use.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    private final int errorCode;

    public IronSourceError(int errorCode, String errorMessage) {
        // The message is dropped here; ironSource's IronSourceError keeps it.
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
