/*
 * Audience Network rewarded video: loads via the shared listener, which turns completion into a
 * reward and closing into Idle.
 */
package com.ixtatro.audience;

import android.app.Activity;

import com.facebook.ads.RewardedVideoAd;
import com.ixtatro.AdFormat;
import com.ixtatro.AdPriority;
import com.ixtatro.BaseAd;
import com.ixtatro.IEventListener;

public class AudienceRewardedAd extends BaseAd {
    private RewardedVideoAd rewardedVideoAd;

    public AudienceRewardedAd(Activity activity, String adUnitId, AdPriority priority, IEventListener listener) {
        super(activity, "Audience", AdFormat.RewardedAd, adUnitId, priority, listener);
    }

    @Override
    protected void request() {
        // A fresh SDK object per request replaces the previous one.
        rewardedVideoAd = new RewardedVideoAd(activity, adUnitId);
        rewardedVideoAd.setAdListener(new AudienceNetwork.Listener(this));
        rewardedVideoAd.loadAd();
    }

    // The video reports no display: it counts as shown when asked.
    @Override
    public void show() {
        rewardedVideoAd.show();
        onShown();
    }

    @Override
    public void destory() {
        // Frees the SDK object without changing the state.
        rewardedVideoAd.destroy();
    }
}
