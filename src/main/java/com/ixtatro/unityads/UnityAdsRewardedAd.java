/*
 * Unity Ads rewarded ad: the interstitial code with the rewarded format, which lets a completed
 * view earn a reward.
 */
package com.ixtatro.unityads;

import android.app.Activity;

import com.ixtatro.AdFormat;
import com.ixtatro.AdPriority;
import com.ixtatro.IEventListener;

public class UnityAdsRewardedAd extends UnityAdsInterstitialAd {
    public UnityAdsRewardedAd(Activity activity, String adUnitId, AdPriority priority, IEventListener listener) {
        super(activity, AdFormat.RewardedAd, adUnitId, priority, listener);
    }
}
