/*
 * Callbacks that the ads and networks make, keyed by the id BaseAd builds from network, format and
 * unit. Each format has its own requested, loaded, shown, closed and failure events.
 */
package com.ixtatro;

public interface IEventListener {
    /**
     * UnityAdsNetwork sends its initialisation failures here, prefixed with the network name.
     */
    void onSdkErrorOccur(String msg);

    void onNetworkInitialized(String networkName);

    void onAdAdded(String ixtaTroAdUnitId);

    void onAdImpression(String ixtaTroAdUnitId);

    void onBannerRequested(String ixtaTroAdUnitId);

    /**
     * w and h are in pixels; BannerAd.onLoaded converts them from dp.
     */
    void onBannerLoaded(String ixtaTroAdUnitId, int w, int h);

    void onBannerShown(String ixtaTroAdUnitId);

    void onBannerClosed(String ixtaTroAdUnitId);

    void onBannerFailedToLoad(String ixtaTroAdUnitId, String msg);

    void onBannerFailedToPlay(String ixtaTroAdUnitId, String msg);

    void onBannerInvalid(String ixtaTroAdUnitId);

    void onInterstitialAdRequested(String ixtaTroAdUnitId);

    void onInterstitialAdLoaded(String ixtaTroAdUnitId);

    void onInterstitialAdShown(String ixtaTroAdUnitId);

    void onInterstitialAdClosed(String ixtaTroAdUnitId);

    void onInterstitialAdFailedToLoad(String ixtaTroAdUnitId, String msg);

    void onInterstitialAdFailedToPlay(String ixtaTroAdUnitId, String msg);

    void onRewardedAdRequested(String ixtaTroAdUnitId);

    void onRewardedAdLoaded(String ixtaTroAdUnitId);

    void onRewardedAdShown(String ixtaTroAdUnitId);

    void onRewardedAdClosed(String ixtaTroAdUnitId);

    void onRewardedAdFailedToLoad(String ixtaTroAdUnitId, String msg);

    void onRewardedAdFailedToPlay(String ixtaTroAdUnitId, String msg);

    /**
     * Audience Network and Unity Ads pass the placement id as the type and 1 as the amount.
     */
    void onRewardedAdEarnedReward(String ixtaTroAdUnitId, String rewardType, int rewardAmount);
}
