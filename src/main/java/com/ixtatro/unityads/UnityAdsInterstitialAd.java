/*
 * Unity Ads full screen ad that acts as its own load and show listener and works only by placement
 * id. Loading and showing go through the SDK's static calls. The start of a show marks the ad
 * shown with an impression, and the end of a show pays any reward before closing the ad.
 */
package com.ixtatro.unityads;

import android.app.Activity;

import com.ixtatro.AdFormat;
import com.ixtatro.AdPriority;
import com.ixtatro.BaseAd;
import com.ixtatro.IEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Also the rewarded ad's: a rewarded placement watched to the end earns one of its placement.
 */
public class UnityAdsInterstitialAd extends BaseAd implements IUnityAdsLoadListener, IUnityAdsShowListener {
    public UnityAdsInterstitialAd(Activity activity, String adUnitId, AdPriority priority, IEventListener listener) {
        // The public constructor fixes the interstitial format; the protected one lets a subclass
        // pick another.
        this(activity, AdFormat.InterstitialAd, adUnitId, priority, listener);
    }

    protected UnityAdsInterstitialAd(Activity activity, AdFormat adFormat, String adUnitId, AdPriority priority, IEventListener listener) {
        super(activity, "UnityAds", adFormat, adUnitId, priority, listener);
    }

    @Override
    protected void request() {
        UnityAds.load(adUnitId, this);
    }

    @Override
    public void show() {
        UnityAds.show(activity, adUnitId, this);
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        onLoaded(0, 0);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        onFailedToLoad(message);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        onShown();
        onImpression();
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Only a rewarded ad watched to COMPLETED earns a reward; a skipped view, or any
        // interstitial, only closes.
        if (getAdFormat() == AdFormat.RewardedAd && state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            onReward(adUnitId, 1);
        }
        // Called after the reward, so the listener hears of the reward before the close.
        onClosed();
    }
}
