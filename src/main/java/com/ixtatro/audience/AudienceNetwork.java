/*
 * Audience Network's entry, plus one listener class that serves its banners, interstitials and
 * rewarded videos. Each SDK event becomes the matching BaseAd event. Initialisation is reported
 * right after the SDK is asked to start, without waiting for it to finish.
 */
package com.ixtatro.audience;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAdListener;
import com.ixtatro.BaseAd;
import com.ixtatro.IAd;
import com.ixtatro.IEventListener;
import com.ixtatro.INetwork;

public class AudienceNetwork implements INetwork {
    private IEventListener eventListener;

    @Override
    public void init(Activity activity, IEventListener eventListener) {
        this.eventListener = eventListener;
        AudienceNetworkAds.initialize(activity);
        eventListener.onNetworkInitialized(getName());
    }

    @Override
    public String getName() {
        return "Audience";
    }

    @Override
    public void onAdAdded(IAd ad) {
        eventListener.onAdAdded(ad.getIxtaTroAdUnitId());
    }

    @Override
    public void setTesting(boolean isTesting) {
        // Test mode follows the flag directly.
        AdSettings.setTestMode(isTesting);
    }

    // Passes the SDK's answers to the ad. Audience Network names no reward: one of the placement.
    static class Listener implements InterstitialAdListener, RewardedVideoAdListener {
        private final BaseAd ad;

        Listener(BaseAd ad) {
            this.ad = ad;
        }

        @Override
        public void onError(Ad sdkAd, AdError error) {
            // Every SDK error is turned into a load failure, so the ad's state becomes Failure
            // whenever an error arrives.
            ad.onFailedToLoad(error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad sdkAd) {
            // Zero size: banners substitute their own, and other formats ignore it.
            ad.onLoaded(0, 0);
        }

        @Override
        public void onLoggingImpression(Ad sdkAd) {
            ad.onImpression();
        }

        @Override
        public void onInterstitialDisplayed(Ad sdkAd) {
            // Display marks the interstitial Shown.
            ad.onShown();
        }

        @Override
        public void onInterstitialDismissed(Ad sdkAd) {
            // Dismissal makes the ad Idle, so it must be loaded again.
            ad.onClosed();
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Fires before the close below, so the reward is reported first.
            ad.onReward(ad.getAdUnitId(), 1);
        }

        @Override
        public void onRewardedVideoClosed() {
            // Rewarded videos become Idle the same way interstitials do.
            ad.onClosed();
        }
    }
}
