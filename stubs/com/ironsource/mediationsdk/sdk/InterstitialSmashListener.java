// Stand-in for the ironSource mediation SDK's InterstitialSmashListener: the callbacks IronSourceAdapter makes.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InterstitialSmashListener {

    void onInterstitialInitSuccess();

    void onInterstitialAdLoadFailed(IronSourceError error);

    void onInterstitialAdShowFailed(IronSourceError error);
}
