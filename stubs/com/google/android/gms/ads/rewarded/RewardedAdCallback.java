// Google Mobile Ads stand-in
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's onRewardedAdFailedToShow.
 */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {}

    public void onRewardedAdClosed() {}

    public abstract void onUserEarnedReward(RewardItem reward);
}
