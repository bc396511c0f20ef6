// Google Mobile Ads stand-in
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) { MobileAds.load(adUnitId, callback::onRewardedAdLoaded, callback::onRewardedAdFailedToLoad); }

    public void show(Activity activity, RewardedAdCallback callback) {
        MobileAds.post(() -> {
            callback.onRewardedAdOpened();
            // The reward is fixed at 10 coins here, not taken from the ad unit.
            callback.onUserEarnedReward(new RewardItem() {
                public String getType() { return "coins"; }

                public int getAmount() { return 10; }
            });
            callback.onRewardedAdClosed();
        });
    }
}
