/*
 * Robolectric tests that drive IxtaTro through Game's start, load and show against the stub ad
 * SDKs, and judge it by the events the recording listener heard. A start with nothing blacklisted
 * registers three networks and nine ads, so its first twelve events are registrations. The stubs
 * answer on the main looper, so each step idles it before asserting. Static Config and Blacklist
 * values that tests overwrite are put back after each test.
 */
package com.ixtatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxtaTroTest extends Game {
    private static final String INTERSTITIAL = "interstitial_main";
    private static final String BANNER = "banner_main";
    /**
     * Copied per test object before its test edits Config, so reset can restore them.
     */
    private final String unityadsAppId = Config.unityadsAppId;
    private final Object[] adUnitIds = Config.getDefalutAds().stream().map(ad -> ad.adUnitId).toArray();

    {
        IxtaTro.pause(); // timers outlive their tests: a tick loads only in a test that resumes it
    }

    @After
    public void reset() {
        // Static, so a blacklist would otherwise carry into later tests.
        Blacklist.bits = 0;
        Config.unityadsAppId = unityadsAppId;
        for (int i = 0; i < adUnitIds.length; i++) {
            Config.getDefalutAds().get(i).adUnitId = (String) adUnitIds[i];
        }
    }

    @Test
    public void startWrapsRootViewAndRegistersEveryNetworkAndAd() {
        start();
        assertEquals(ContextHolder.getInstance().mainContainer, root.getParent());
        // Three formats on each of three networks.
        assertEquals(3, count("onNetworkInitialized"));
        assertEquals(9, count("onAdAdded"));
    }

    @Test
    public void ticksLoadEnabledAutoLoadWaterfallsUnlessPaused() throws InterruptedException {
        IxtaTro.pause();
        start(INTERSTITIAL, BANNER);
        // A paused timer requests nothing, so waitFor spends its whole 11 s window before
        // returning false.
        assertFalse(waitFor("onInterstitialAdRequested"));
        IxtaTro.resume();
        assertTrue(waitFor("onInterstitialAdLoaded"));
        // Index 12 is the first event after the twelve registrations, so the interstitial request
        // comes first.
        assertTrue(events.get(12).startsWith("onInterstitialAdRequested"));
        assertEquals(0, count("onBannerRequested"));
    }

    @Test
    public void eachLoadedInterstitialIsShownOnceThenLoadedAgain() {
        start(INTERSTITIAL);
        show(INTERSTITIAL);
        assertFalse(IxtaTro.hasLoaded("unknown") || IxtaTro.hasLoaded(INTERSTITIAL));
        load(INTERSTITIAL);
        assertTrue(IxtaTro.hasLoaded(INTERSTITIAL));
        // Each show uses the next loaded level, firing shown, impression and closed once for that
        // network.
        for (String network : new String[]{"Admob", "Audience", "UnityAds"}) {
            show(INTERSTITIAL);
            assertEquals(3, count("onInterstitialAdShown[" + network) + count("onAdImpression[" + network)
                    + count("onInterstitialAdClosed[" + network));
        }
        assertFalse(IxtaTro.hasLoaded(INTERSTITIAL));
        load(INTERSTITIAL);
        // Three requests from the first load, and three more once every level had been shown.
        assertEquals(6, count("onInterstitialAdRequested"));
    }

    @Test
    public void rewardedAdEarnsItsReward() {
        start("rewarded_main");
        load("rewarded_main");
        show("rewarded_main");
        // The first argument joins network, format and ad unit id; coins and 10 are the stub
        // RewardedAd's fixed reward.
        assertEquals(1, count("onRewardedAdEarnedReward[Admob_RewardedAd_ca-app-pub-3940256099942544/5224354917, coins, 10]"));
        assertEquals(1, count("onRewardedAdClosed[Admob"));
    }

    @Test
    public void bannerShrinksMainContainerAndANewerOneDisposesTheShownOne() {
        start(BANNER);
        ViewGroup main = ContextHolder.getInstance().mainContainer;
        ViewGroup banners = ContextHolder.getInstance().bannerContainer;
        int height = main.getHeight();
        load(BANNER);
        show(BANNER);
        // Loses the banner's 50 dp, rounded to pixels as the stubs do: at density 1.5 that is 75
        // px.
        assertEquals(height - Math.round(50 * activity.getResources().getDisplayMetrics().density), main.getLayoutParams().height);
        AdView admob = (AdView) banners.getChildAt(0);
        load(BANNER);
        assertEquals(1, count("onBannerLoaded[Audience"));
        assertEquals(null, admob.getParent());
        show(BANNER);
        load(BANNER);
        show(BANNER);
        ((AdView) banners.getChildAt(0)).getAdListener().onAdClosed();
        assertEquals(0, banners.getChildCount());
        assertEquals(height, main.getLayoutParams().height);
    }

    @Test
    public void bannerVisibilityFollowsTheCalls() {
        start();
        IxtaTro.setBannerInvisible();
        idle();
        assertFalse(IxtaTro.isBannerVisible());
        IxtaTro.setBannerVisible();
        idle();
        assertTrue(IxtaTro.isBannerVisible());
    }

    @Test
    public void disabledWaterfallNeitherLoadsNorShowsUntilEnabled() {
        start();
        load(INTERSTITIAL);
        show(INTERSTITIAL);
        // Twelve events are just the registrations: the disabled waterfall neither requested nor
        // showed.
        assertTrue(events.size() == 12 && !IxtaTro.hasLoaded(INTERSTITIAL));
        IxtaTro.setWaterfallEnable(INTERSTITIAL);
        load(INTERSTITIAL);
        assertEquals(3, count("onInterstitialAdLoaded"));
    }

    @Test
    public void blacklistDropsIxtaTroANetworkOrAFormat() {
        Blacklist.bits = 1 << Blacklist.BitStates.IxtaTro.ordinal();
        start();
        // Blacklisting IxtaTro itself stops init: no events, and the root view is not wrapped.
        assertTrue(events.isEmpty() && root.getParent() != ContextHolder.getInstance().mainContainer);
        Blacklist.bits = 1 << Blacklist.BitStates.Admob.ordinal() | 1 << Blacklist.BitStates.Banner.ordinal();
        start();
        assertEquals(2, count("onNetworkInitialized"));
        assertEquals(4, count("onAdAdded"));
    }

    @Test
    public void testingFlagReachesTheSdks() {
        for (boolean testing : new boolean[]{false, true}) {
            Config.isTesting = testing;
            start();
            assertEquals(testing, !MobileAds.getRequestConfiguration().getTestDeviceIds().isEmpty());
            assertEquals(testing, AdSettings.isTestMode(activity));
        }
    }

    @Test
    public void sdkErrorsAndLoadFailuresReachTheGame() {
        Config.unityadsAppId = "";
        // Entries 0 to 2 of the defaults are the three banners here, and entry 3 is the Admob
        // interstitial.
        Config.getDefalutAds().get(3).adUnitId = "";
        start(INTERSTITIAL);
        assertEquals(1, count("onSdkErrorOccur[UnityAds: Game ID is empty]"));
        load(INTERSTITIAL);
        // Code 1 is the stub's invalid-request answer to an empty ad unit id.
        assertEquals(1, count("onInterstitialAdFailedToLoad[Admob_InterstitialAd_, error code 1]"));
    }

    @Test
    public void failedLevelsPassToTheNextAndAFailedWaterfallStartsOver() {
        Config.getDefalutAds().subList(0, 3).forEach(ad -> ad.adUnitId = "");
        start(BANNER);
        // Each load adds exactly one request at the named network, and after UnityAds the
        // waterfall starts over at Admob.
        for (String network : new String[]{"Admob", "Audience", "UnityAds", "Admob"}) {
            long asked = count("onBannerRequested[" + network);
            load(BANNER);
            assertEquals(asked + 1, count("onBannerRequested[" + network));
        }
    }
}
