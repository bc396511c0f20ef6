/*
 * Static settings read at start-up: the banner place, the testing flag, the Unity Ads app id and
 * the default list of ad units. Each of the three waterfalls, one per format, holds one unit from
 * every network.
 */
package com.ixtatro;

import java.util.Arrays;
import java.util.List;

/**
 * Each network's documented test ad units; the banners take turns by level.
 */
public class Config {
    public static BannerPosition bannerPos = BannerPosition.STANDALONE_BOTTOM;
    /**
     * Testing defaults to on.
     */
    public static boolean isTesting = true;
    public static String unityadsAppId = "1234567";

    private static final String AUDIENCE_IMAGE = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    /**
     * Banner levels run Admob High, Audience Medium, UnityAds Low, so Waterfall offers Admob's
     * banner first. Every full screen unit is High, so all three are idle at the same level
     * together.
     */
    private static final List<AdConfig> defalutAds = Arrays.asList(
            new AdConfig("Admob", AdFormat.Banner, "banner_main", "ca-app-pub-3940256099942544/6300978111", AdPriority.High),
            new AdConfig("Audience", AdFormat.Banner, "banner_main", AUDIENCE_IMAGE, AdPriority.Medium),
            new AdConfig("UnityAds", AdFormat.Banner, "banner_main", "Banner_Android", AdPriority.Low),
            new AdConfig("Admob", AdFormat.InterstitialAd, "interstitial_main", "ca-app-pub-3940256099942544/1033173712", AdPriority.High),
            new AdConfig("Audience", AdFormat.InterstitialAd, "interstitial_main", AUDIENCE_IMAGE, AdPriority.High),
            new AdConfig("UnityAds", AdFormat.InterstitialAd, "interstitial_main", "Interstitial_Android", AdPriority.High),
            new AdConfig("Admob", AdFormat.RewardedAd, "rewarded_main", "ca-app-pub-3940256099942544/5224354917", AdPriority.High),
            new AdConfig("Audience", AdFormat.RewardedAd, "rewarded_main", "VID_HD_9_16_39S_APP_INSTALL#YOUR_PLACEMENT_ID", AdPriority.High),
            new AdConfig("UnityAds", AdFormat.RewardedAd, "rewarded_main", "Rewarded_Android", AdPriority.High));

    public static List<AdConfig> getDefalutAds() {
        return defalutAds;
    }
}
