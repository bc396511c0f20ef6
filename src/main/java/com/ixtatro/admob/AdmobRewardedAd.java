/*
 * Admob rewarded ad. request() loads a new SDK object with a callback that reports load or
 * failure. show() passes a callback that turns opening, the earned reward and closing into BaseAd
 * events.
 */
package com.ixtatro.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixtatro.AdFormat;
import com.ixtatro.AdPriority;
import com.ixtatro.BaseAd;
import com.ixtatro.IEventListener;

public class AdmobRewardedAd extends BaseAd {
    private RewardedAd rewardedAd;

    public AdmobRewardedAd(Activity activity, String adUnitId, AdPriority priority, IEventListener listener) {
        super(activity, "Admob", AdFormat.RewardedAd, adUnitId, priority, listener);
    }

    @Override
    protected void request() {
        // A new object on each request replaces the last one.
        rewardedAd = new RewardedAd(activity, adUnitId);
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                onLoaded(0, 0);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                onFailedToLoad("error code " + errorCode);
            }
        });
    }

    @Override
    public void show() {
        rewardedAd.show(activity, new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                // This callback has no separate impression event, so opening counts as both shown
                // and impression.
                onShown();
                onImpression();
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                // Type and amount come unchanged from the SDK's reward item.
                onReward(reward.getType(), reward.getAmount());
            }

            @Override
            public void onRewardedAdClosed() {
                // Idle after closing, so the ad must be loaded again before the next show.
                onClosed();
            }
        });
    }
}
