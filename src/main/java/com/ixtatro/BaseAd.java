/*
 * Common life cycle of every ad. load() reports the request and then calls the subclass's
 * request(). The SDK's callbacks then drive the state through report(), which sets the state first
 * and then calls the single listener method for the ad's format. The banner, interstitial and
 * rewarded variants of each event share one id, built from network, format and unit.
 */
package com.ixtatro;

import android.app.Activity;

/**
 * A subclass asks its SDK in request(); the SDK's answers go to the on* methods, which set the state
 * and make the listener call of the ad's format.
 */
public abstract class BaseAd implements IAd {
    protected final Activity activity;
    protected final String adUnitId;
    private final String networkName;
    private final AdFormat adFormat;
    private final AdPriority priority;
    private final IEventListener listener;
    private final String id;
    /**
     * Starts Idle, so a new ad counts as one left to ask in Waterfall.
     */
    private AdState state = AdState.Idle;
    /**
     * Stored and returned as given; nothing here reads it.
     */
    private long validTime;

    protected BaseAd(Activity activity, String networkName, AdFormat adFormat, String adUnitId, AdPriority priority, IEventListener listener) {
        this.activity = activity;
        this.networkName = networkName;
        this.adFormat = adFormat;
        this.adUnitId = adUnitId;
        this.priority = priority;
        this.listener = listener;
        // Id the listener sees for this ad. For example, "UnityAds", RewardedAd and
        // "Rewarded_Android" give "UnityAds_RewardedAd_Rewarded_Android". Two ads with the same
        // network, format and unit share one id.
        id = networkName + "_" + adFormat + "_" + adUnitId;
    }

    protected abstract void request();

    // Most SDKs' full screen ads hold nothing to release.
    @Override
    public void destory() {
    }

    @Override
    public AdFormat getAdFormat() {
        return adFormat;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public AdPriority getPriority() {
        return priority;
    }

    @Override
    public AdState getState() {
        return state;
    }

    @Override
    public boolean hasLoaded() {
        return state == AdState.Loaded;
    }

    @Override
    public void setState(AdState state) {
        this.state = state;
    }

    @Override
    public String getIxtaTroAdUnitId() {
        return id;
    }

    @Override
    public long getValidTime() {
        return validTime;
    }

    @Override
    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    @Override
    public void load() {
        // The state becomes Request before request() runs. If an SDK answers synchronously inside
        // request(), its Loaded or Failure is set last and stays as the final state.
        report(AdState.Request, () -> listener.onBannerRequested(id), () -> listener.onInterstitialAdRequested(id),
                () -> listener.onRewardedAdRequested(id));
        request();
    }

    /**
     * w and h reach only the banner callback; full screen formats drop them.
     */
    public void onLoaded(int w, int h) {
        report(AdState.Loaded, () -> listener.onBannerLoaded(id, w, h), () -> listener.onInterstitialAdLoaded(id),
                () -> listener.onRewardedAdLoaded(id));
    }

    public void onFailedToLoad(String msg) {
        report(AdState.Failure, () -> listener.onBannerFailedToLoad(id, msg),
                () -> listener.onInterstitialAdFailedToLoad(id, msg), () -> listener.onRewardedAdFailedToLoad(id, msg));
    }

    public void onShown() {
        report(AdState.Shown, () -> listener.onBannerShown(id), () -> listener.onInterstitialAdShown(id),
                () -> listener.onRewardedAdShown(id));
    }

    // A closed ad is spent: idle, to be loaded anew.
    public void onClosed() {
        report(AdState.Idle, () -> listener.onBannerClosed(id), () -> listener.onInterstitialAdClosed(id),
                () -> listener.onRewardedAdClosed(id));
    }

    /**
     * Impression and reward leave the state unchanged.
     */
    public void onImpression() {
        listener.onAdImpression(id);
    }

    public void onReward(String rewardType, int rewardAmount) {
        listener.onRewardedAdEarnedReward(id, rewardType, rewardAmount);
    }

    private void report(AdState newState, Runnable banner, Runnable interstitial, Runnable rewarded) {
        // Set before the callback, so a listener that reads getState() sees the new state. Any
        // format other than Banner and InterstitialAd takes the rewarded branch.
        state = newState;
        (adFormat == AdFormat.Banner ? banner : adFormat == AdFormat.InterstitialAd ? interstitial : rewarded).run();
    }
}
