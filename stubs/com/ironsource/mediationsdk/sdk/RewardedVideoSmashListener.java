// Stand-in for the ironSource mediation SDK's RewardedVideoSmashListener: the callbacks IronSourceAdapter makes.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface RewardedVideoSmashListener {

    void onRewardedVideoLoadFailed(IronSourceError error);

    void onRewardedVideoAdShowFailed(IronSourceError error);
}
