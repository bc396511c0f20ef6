/*
 * Mediates ads from several networks by grouping ad units into named waterfalls kept in the
 * ContextHolder singleton, and a repeating Timer walks every auto-load waterfall each ten seconds.
 * The timer thread never calls an ad directly: it posts load and show messages to a Handler, so
 * load and show run on the thread that built the instance. Each network callback passes through
 * the IEventListener methods here, which forward it to the app's listener and then make the ad's
 * waterfall recompute its state, found via adWaterfallMap. Static helpers wrap one instance
 * created by init, which queues setup on the main thread in order: context, instance, networks,
 * then ads. On a STANDALONE_BOTTOM banner position, banner loads shrink the main container by the
 * banner height and closes restore it.
 */
package com.ixtatro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatro.admob.AdmobBanner;
import com.ixtatro.admob.AdmobInterstitialAd;
import com.ixtatro.admob.AdmobNetwork;
import com.ixtatro.admob.AdmobRewardedAd;
import com.ixtatro.audience.AudienceBanner;
import com.ixtatro.audience.AudienceInterstitialAd;
import com.ixtatro.audience.AudienceNetwork;
import com.ixtatro.audience.AudienceRewardedAd;
import com.ixtatro.unityads.UnityAdsBanner;
import com.ixtatro.unityads.UnityAdsInterstitialAd;
import com.ixtatro.unityads.UnityAdsNetwork;
import com.ixtatro.unityads.UnityAdsRewardedAd;
import com.unitoolkit.SpecialCaseHandler;
import com.unitoolkit.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the IEventListener handed to every network and ad it builds, so SDK events pass
 * through here before reaching _eventListener.
 */
public class IxtaTro implements IEventListener {
    // region constants
    private static final String TAG = "IxtaTro";
    /**
     * Message codes matched in handleMessage; the IAd travels in msg.obj.
     */
    public static final int MSG_LOAD_AD = 1;
    public static final int MSG_SHOW_AD = 2;
    public static final String VERSION = "0.0.1";
    public static final int ADSTATE_TIMEOUT = 60;
    /**
     * Period of the timer; CheckHealth treats 30 times this, 300000 ms or five minutes, without a
     * finished run as a stalled timer.
     */
    public static final long CHECK_INTERVAL_MS = 10000;
    /**
     * Starts true and is overwritten by setTesting only after every registered network has been
     * told.
     */
    public static boolean IS_TEST = true;
    /**
     * Written by pause and resume and read on the timer thread; while true, timer runs skip
     * loading and do not advance _lastCheckTime.
     */
    public static boolean isPause = false;
    // endregion

    // region members
    private static IEventListener _eventListener;
    /**
     * Static so SetTimeCheck can cancel the previous timer before starting a new one, keeping at
     * most one live timer from these calls.
     */
    private static Timer _timeChecker = null;
    /**
     * Set after each completed waterfall pass; stays 0 until the first pass finishes.
     */
    private static long _lastCheckTime = 0;
    /**
     * This Handler is bound to the looper of the thread that constructs IxtaTro. Load and show
     * requests from the timer thread are posted here so they run on that thread.
     */
    private Handler _msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes other than the two handled ones are ignored.
            switch (msg.what) {
                case MSG_LOAD_AD:
                    loadAd((IAd) msg.obj);
                    break;
                case MSG_SHOW_AD:
                    showAd((IAd) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    // endregion

    public IxtaTro() {
        // Always throws, so an instance can only be made with a listener.
        throw new ExceptionInInitializerError();
    }

    public IxtaTro(IEventListener eventListener) {
        _eventListener = eventListener;
        // Starts the timer at once; its first pass runs with zero delay on the Timer thread,
        // possibly before any waterfall exists, when it simply iterates an empty map.
        SetTimeCheck();
    }

    // region public methods
    public void addNetwork(INetwork network) {
        // Reads mainActivity from ContextHolder, so ContextHolder must already be initialized;
        // init queues that task first for this reason.
        network.init(ContextHolder.getInstance().mainActivity, this);
        // Keyed by network name; a second network with the same name replaces the entry, though it
        // was still initialized.
        ContextHolder.getInstance().networks.put(network.getName(), network);
    }

    /**
     * The autoLoad flag applies only when the waterfall is created here; later calls for an
     * existing name keep its original flag.
     */
    public void addAds(String waterfallName, boolean autoLoad, IAd... ads) {
        Map<String, Waterfall> waterfalls = ContextHolder.getInstance().waterfalls;
        Map<String, INetwork> networks = ContextHolder.getInstance().networks;
        Map<String, String> adWaterfallMap = ContextHolder.getInstance().adWaterfallMap;
        if (!waterfalls.containsKey(waterfallName)) {
            Waterfall waterfall = new Waterfall(waterfallName, autoLoad);
            waterfalls.put(waterfall.getName(), waterfall);
        }
        // Every ad joins the waterfall, but ads whose network is not registered get no onAdAdded
        // call and no adWaterfallMap entry.
        waterfalls.get(waterfallName).addAds(ads);
        for (IAd ad : ads) {
            INetwork network = networks.get(ad.getNetworkName());
            if (network == null) {
                Log.e(TAG, "addAd: Cant get network " + ad.getNetworkName());
                continue;
            }
            network.onAdAdded(ad);
            // Lets callbacks map an ad id back to its waterfall; if one id is added to two
            // waterfalls, the later name wins.
            adWaterfallMap.put(ad.getIxtaTroAdUnitId(), waterfallName);
        }
    }

    /**
     * Defaults to autoLoad true, so the timer will keep loading this waterfall.
     */
    public void addAds(String waterfallName, IAd... ads) {
        addAds(waterfallName, true, ads);
    }

    private void SetTimeCheck() {
        if (_timeChecker != null) {
            _timeChecker.cancel();
            _timeChecker = null;
        }
        _timeChecker = new Timer();
        // Fixed-delay schedule: first run immediately, then 10000 ms after each run, on the
        // Timer's own background thread.
        _timeChecker.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skipping here also leaves _lastCheckTime unchanged, so a pause longer than five
                // minutes makes the next hasWaterfallLoaded call restart the timer.
                if (isPause) {
                    Log.i(TAG, "run: Ignore load. Cause of pause.");
                    return;
                }
                runWaterfall();
                // Stamped only after runWaterfall returns; if it throws, java.util.Timer stops for
                // good, the stamp goes stale and CheckHealth later replaces the timer.
                _lastCheckTime = System.currentTimeMillis();
            }
        }, 0, CHECK_INTERVAL_MS);
    }

    /**
     * Example: last pass at 1000000 ms, now 1250000 gives 250000, below 300000, so nothing
     * happens; at 1300000 the gap reaches 300000 and the timer is rebuilt.
     */
    private void CheckHealth() {
        long curTime = System.currentTimeMillis();
        if (curTime - _lastCheckTime < CHECK_INTERVAL_MS * 30) {
            return;
        }
        SetTimeCheck();
    }

    /**
     * Returns null for an unknown name after logging; loadWaterfall, getWaterfallState and
     * disposeShownBanner check for that null.
     */
    private Waterfall getWaterfall(String waterfallName) {
        Map<String, Waterfall> waterfalls = ContextHolder.getInstance().waterfalls;
        if (!waterfalls.containsKey(waterfallName)) {
            Log.e(TAG, "getWaterfall error: no waterfall " + waterfallName);
            return null;
        }
        return waterfalls.get(waterfallName);
    }

    /**
     * Runs on the timer thread; waterfalls with autoLoad false, such as banner_main from init, are
     * skipped and only load through loadWaterfall(String) or loadBanner.
     */
    private void runWaterfall() {
        Map<String, Waterfall> waterfalls = ContextHolder.getInstance().waterfalls;
        for (Waterfall waterfall : waterfalls.values()) {
            if (!waterfall.autoLoad()) {
                continue;
            }
            loadWaterfall(waterfall);
        }
    }

    public void loadWaterfall(String waterfallName) {
        Waterfall waterfall = getWaterfall(waterfallName);
        if (waterfall == null) {
            return;
        }
        loadWaterfall(waterfall);
    }

    private void loadWaterfall(Waterfall waterfall) {
        if (!waterfall.enable) {
            return;
        }
        AdState waterfallState = waterfall.getState();
        // After the reset the local state is still Failure, so needLoad is true and the reset
        // waterfall is requested again in this same pass.
        if (waterfallState == AdState.Failure) {
            waterfall.resetAllAds();
        }
        boolean curIsShowed = waterfallState == AdState.Shown;
        // Only states other than Request, Loaded and Shown trigger a load, so a waterfall that is
        // busy, ready or displaying is left alone.
        boolean needLoad = waterfallState != AdState.Request
                && waterfallState != AdState.Loaded
                && !curIsShowed;
        if (!needLoad) {
            return;
        }
        // Posted through the Handler instead of calling load, because this method may be running
        // on the timer thread.
        for (IAd ad : waterfall.getIdleLevelAds()) {
            requestLoadAd(ad);
        }
    }

    /**
     * Failure is returned for an unknown or disabled waterfall too, so callers cannot tell those
     * apart from a real load failure.
     */
    public AdState getWaterfallState(String waterfallName) {
        Waterfall waterfall = getWaterfall(waterfallName);
        if (waterfall == null) {
            return AdState.Failure;
        }
        if (!waterfall.enable) {
            Log.e(TAG, "hasLoaded error: " + waterfallName + " is disable.");
            return AdState.Failure;
        }
        return waterfall.getState();
    }

    public boolean hasWaterfallLoaded(String waterfallName) {
        AdState state = getWaterfallState(waterfallName);
        // Uses the app's own polling to revive a stalled timer; it runs after the state read, so
        // the returned value is unaffected.
        CheckHealth();
        return state == AdState.Loaded;
    }

    private void requestLoadAd(IAd ad) {
        // Message.obtain draws from Android's message pool; sendMessage queues it on _msgHandler's
        // looper and returns at once.
        Message msg = Message.obtain();
        msg.what = MSG_LOAD_AD;
        msg.obj = ad;
        _msgHandler.sendMessage(msg);
    }

    private void requestShowAd(IAd ad) {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_AD;
        msg.obj = ad;
        _msgHandler.sendMessage(msg);
    }

    public void showWaterfall(String waterfallName) {
        Map<String, Waterfall> waterfalls = ContextHolder.getInstance().waterfalls;
        if (!waterfalls.containsKey(waterfallName)) {
            Log.e(TAG, "show error: Cant get " + waterfallName);
            return;
        }
        Waterfall waterfall = waterfalls.get(waterfallName);
        if (!waterfall.enable) {
            Log.e(TAG, "show error: " + waterfallName + " is disable.");
            return;
        }
        // getLoadedAd may give null when nothing is ready; the request is still posted and showAd
        // drops it.
        IAd ad = waterfall.getLoadedAd();
        requestShowAd(ad);
    }

    /**
     * Only networks registered now are told; init calls this in its last queued task so every
     * created network is reached.
     */
    public void setTesting(boolean isTesting) {
        Collection<INetwork> networks = ContextHolder.getInstance().networks.values();
        for (INetwork network : networks) {
            network.setTesting(isTesting);
        }
        IS_TEST = isTesting;
    }

    /**
     * Only flips the flag; ads already loaded stay loaded, while loadWaterfall, getWaterfallState
     * and showWaterfall consult it.
     */
    public void setWaterfallEnable(String waterfallName, boolean enable) {
        Map<String, Waterfall> waterfalls = ContextHolder.getInstance().waterfalls;
        Waterfall waterfall = waterfalls.get(waterfallName);
        if (waterfall == null) {
            Log.e(TAG, "setWaterfallEnable: Cant find waterfall - " + waterfallName);
            return;
        }
        waterfall.enable = enable;
    }

    public void updateMainContainerHeight(int h) {
        ContextHolder singleInst = ContextHolder.getInstance();
        ViewGroup mainContainer = singleInst.mainContainer;
        // Records the baseline height once, from the first call that finds it unset; if the
        // container has not been measured yet, 0 is stored and the next call tries again.
        if (singleInst.mainContainerOriginalHeight <= 0) {
            singleInst.mainContainerOriginalHeight = mainContainer.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = mainContainer.getLayoutParams();
        // Height is set in pixels on the existing layout params, then re-applied so the new size
        // takes effect.
        lp.height = h;
        mainContainer.setLayoutParams(lp);
        mainContainer.requestLayout();
    }
    // endregion

    // region IEventListener
    @Override
    public void onSdkErrorOccur(String msg) {
        Log.e(TAG, "onSdkErrorOccur: " + msg);
        _eventListener.onSdkErrorOccur(msg);
    }

    @Override
    public void onNetworkInitialized(String networkName) {
        Log.i(TAG, "onNetworkInitialized: " + networkName);
        _eventListener.onNetworkInitialized(networkName);
    }

    /**
     * Every state event calls this after forwarding, so inside the app's callback
     * getWaterfallState still reports the waterfall's previous state.
     */
    private void onAdStateChanged(String ixtaTroAdUnitId) {
        String waterfallName = ContextHolder.getInstance().adWaterfallMap.get(ixtaTroAdUnitId);
        Waterfall waterfall = getWaterfall(waterfallName);
        waterfall.updateState();
    }

    @Override
    public void onAdAdded(String ixtaTroAdUnitId) {
        // Forwarded only; adding an ad does not change waterfall state.
        _eventListener.onAdAdded(ixtaTroAdUnitId);
    }

    @Override
    public void onBannerRequested(String ixtaTroAdUnitId) {
        _eventListener.onBannerRequested(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onBannerLoaded(String ixtaTroAdUnitId, int w, int h) {
        ContextHolder singleInst = ContextHolder.getInstance();
        BannerPosition pos = singleInst.bannerPostion;
        ViewGroup mainContainer = singleInst.mainContainer;
        Map<String, String> adWaterfallMap = ContextHolder.getInstance().adWaterfallMap;
        int originHeight = singleInst.mainContainerOriginalHeight;
        if (pos == BannerPosition.STANDALONE_BOTTOM) {
            // Example: baseline 0 on the first load and measured 1920 give max 1920, minus banner
            // 150 is 1770; on a later load, measured 1770 but baseline 1920, so the result is
            // again 1770, not shrunk twice.
            updateMainContainerHeight(Math.max(originHeight, mainContainer.getMeasuredHeight()) - h);
        }
        _eventListener.onBannerLoaded(ixtaTroAdUnitId, w, h);
        onAdStateChanged(ixtaTroAdUnitId);

        // dispose old banner
        String waterfallName = adWaterfallMap.get(ixtaTroAdUnitId);
        // Runs after the state update and destroys the ad the waterfall reports as shown, so the
        // newly loaded banner replaces the one on screen.
        disposeShownBanner(waterfallName);
    }

    @Override
    public void onBannerShown(String ixtaTroAdUnitId) {
        _eventListener.onBannerShown(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onAdImpression(String ixtaTroAdUnitId) {
        _eventListener.onAdImpression(ixtaTroAdUnitId);
    }

    @Override
    public void onBannerClosed(String ixtaTroAdUnitId) {
        ContextHolder singleInst = ContextHolder.getInstance();
        BannerPosition pos = singleInst.bannerPostion;
        int originHeight = singleInst.mainContainerOriginalHeight;
        if (pos == BannerPosition.STANDALONE_BOTTOM) {
            // Only STANDALONE_BOTTOM gives its height back; the listener hears of every close.
            updateMainContainerHeight(originHeight);
        }
        _eventListener.onBannerClosed(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onBannerFailedToLoad(String ixtaTroAdUnitId, String msg) {
        _eventListener.onBannerFailedToLoad(ixtaTroAdUnitId, msg);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onBannerFailedToPlay(String ixtaTroAdUnitId, String msg) {
        _eventListener.onBannerFailedToPlay(ixtaTroAdUnitId, msg);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onBannerInvalid(String ixtaTroAdUnitId) {
        _eventListener.onBannerInvalid(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    /**
     * Does nothing when the name is unknown or the waterfall reports no shown ad.
     */
    private void disposeShownBanner(String waterfallName) {
        Waterfall waterfall = getWaterfall(waterfallName);
        if (waterfall == null) {
            return;
        }
        IAd ad = waterfall.getShownAd();
        if (ad == null) {
            return;
        }
        ad.destory();
    }

    /**
     * Interstitial and rewarded callbacks follow the same forward-then-update pattern as banners
     * but never touch the container layout.
     */
    @Override
    public void onInterstitialAdRequested(String ixtaTroAdUnitId) {
        _eventListener.onInterstitialAdRequested(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onInterstitialAdLoaded(String ixtaTroAdUnitId) {
        _eventListener.onInterstitialAdLoaded(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onInterstitialAdShown(String ixtaTroAdUnitId) {
        _eventListener.onInterstitialAdShown(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onInterstitialAdClosed(String ixtaTroAdUnitId) {
        _eventListener.onInterstitialAdClosed(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onInterstitialAdFailedToLoad(String ixtaTroAdUnitId, String msg) {
        _eventListener.onInterstitialAdFailedToLoad(ixtaTroAdUnitId, msg);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onInterstitialAdFailedToPlay(String ixtaTroAdUnitId, String msg) {
        _eventListener.onInterstitialAdFailedToPlay(ixtaTroAdUnitId, msg);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onRewardedAdRequested(String ixtaTroAdUnitId) {
        _eventListener.onRewardedAdRequested(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onRewardedAdLoaded(String ixtaTroAdUnitId) {
        _eventListener.onRewardedAdLoaded(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onRewardedAdShown(String ixtaTroAdUnitId) {
        _eventListener.onRewardedAdShown(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onRewardedAdClosed(String ixtaTroAdUnitId) {
        _eventListener.onRewardedAdClosed(ixtaTroAdUnitId);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onRewardedAdFailedToLoad(String ixtaTroAdUnitId, String msg) {
        _eventListener.onRewardedAdFailedToLoad(ixtaTroAdUnitId, msg);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    @Override
    public void onRewardedAdFailedToPlay(String ixtaTroAdUnitId, String msg) {
        _eventListener.onRewardedAdFailedToPlay(ixtaTroAdUnitId, msg);
        onAdStateChanged(ixtaTroAdUnitId);
    }

    /**
     * Forwarded only; a reward does not change waterfall state.
     */
    @Override
    public void onRewardedAdEarnedReward(String ixtaTroAdUnitId, String rewardType, int rewardAmount) {
        _eventListener.onRewardedAdEarnedReward(ixtaTroAdUnitId, rewardType, rewardAmount);
    }
    // endregion

    //region ixtatro helper
    private static IxtaTro ixtatro;

    /**
     * When IxtaTro is blacklisted, nothing is set up and ixtatro stays null, so every static helper
     * becomes a no-op. Later queued tasks use the ContextHolder and ixtatro set by earlier ones, so
     * they depend on the idle tasks running in the order they are queued.
     */
    public static void init(final Activity mainActivity, final View rootView, IEventListener eventListener) {
        // 黑名单
        if (Blacklist.has(Blacklist.BitStates.IxtaTro)) {
            Log.e(TAG, "IxtaTroBlacklist: IxtaTro");
            return;
        }

        // These run synchronously on the calling thread, before any of the queued idle tasks.
        SpecialCaseHandler.preloadWebView();
        SpecialCaseHandler.fixGoogleWebviewCrash(mainActivity);

        Utils.addIdleMainHandler(() -> {
            // Queued first because addNetwork reads mainActivity and the ad task reads
            // bannerContainer from this holder.
            ContextHolder.getInstance().init(mainActivity, rootView,
                    R.layout.ixtatro_layout, R.id.main_container,
                    Config.bannerPos);
        });

        Utils.addIdleMainHandler(() -> {
            // Creating the instance here also starts the load timer.
            ixtatro = new IxtaTro(eventListener);
        });

        // 加载设定
        // add networks
        List<AdConfig> defalutAds = Config.getDefalutAds();
        // A network is collected only if at least one of its ads survives the network and format
        // blacklist checks, so a network whose ads are all filtered out is never created.
        final Set<String> networkNames = new HashSet<>();
        final Map<String, List<AdConfig>> adConfigs = new HashMap<>();
        for (AdConfig ad : defalutAds) {
            if (ad.networkName.equals("Admob") && Blacklist.has(Blacklist.BitStates.Admob)) {
                continue;
            }
            if (ad.networkName.equals("Audience") && Blacklist.has(Blacklist.BitStates.Audience)) {
                continue;
            }
            if (ad.networkName.equals("UnityAds") && Blacklist.has(Blacklist.BitStates.UnityAds)) {
                continue;
            }


            if (ad.adFormat == AdFormat.Banner && Blacklist.has(Blacklist.BitStates.Banner)) {
                continue;
            }
            if (ad.adFormat == AdFormat.InterstitialAd && Blacklist.has(Blacklist.BitStates.InterstitialAd)) {
                continue;
            }
            if (ad.adFormat == AdFormat.RewardedAd && Blacklist.has(Blacklist.BitStates.RewardedAd)) {
                continue;
            }
            networkNames.add(ad.networkName);
            if (!adConfigs.containsKey(ad.waterfallName)) {
                adConfigs.put(ad.waterfallName, new ArrayList<>());
            }
            // Grouped by waterfall name, keeping Config order inside each waterfall.
            adConfigs.get(ad.waterfallName).add(ad);
        }
        for (String name : networkNames) {
            // One idle task per network; HashSet iteration order is unspecified, so networks are
            // created in no fixed order.
            Utils.addIdleMainHandler(() -> {
                Log.i(TAG, "init: " + name);
                INetwork network = null;
                switch (name) {
                    case "Audience":
                        network = new AudienceNetwork();
                        break;
                    case "UnityAds":
                        // UnityAds needs the app id and test flag at construction; the other two
                        // networks take no arguments.
                        network = new UnityAdsNetwork(Config.unityadsAppId, Config.isTesting);
                        break;
                    case "Admob":
                        network = new AdmobNetwork();
                        break;
                    default:
                        // Unknown names leave network null, so nothing is added.
                        Log.e(TAG, "init: Unknow network" + name);
                }
                if (network != null) {
                    ixtatro.addNetwork(network);
                }
            });

        }
        // new add ads
        Utils.addIdleMainHandler(() -> {
            ViewGroup bannerContainer = ContextHolder.getInstance().bannerContainer;
            Activity main = ContextHolder.getInstance().mainActivity;
            for (Map.Entry<String, List<AdConfig>> kv : adConfigs.entrySet()) {
                // Slot i matches config i; it stays null when the format is none of the three
                // handled ones.
                IAd[] adsToAdd = new IAd[kv.getValue().size()];
                for (int i = 0; i < kv.getValue().size(); ++i) {
                    AdConfig adcfg = kv.getValue().get(i);
                    IAd ad = null;
                    switch (adcfg.networkName) {
                        case "UnityAds":
                            if (adcfg.adFormat == AdFormat.Banner) {
                                ad = new UnityAdsBanner(main, bannerContainer, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            } else if (adcfg.adFormat == AdFormat.InterstitialAd) {
                                ad = new UnityAdsInterstitialAd(main, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            } else if (adcfg.adFormat == AdFormat.RewardedAd) {
                                ad = new UnityAdsRewardedAd(main, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            }
                            break;
                        case "Admob":
                            if (adcfg.adFormat == AdFormat.Banner) {
                                ad = new AdmobBanner(main, bannerContainer, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            } else if (adcfg.adFormat == AdFormat.InterstitialAd) {
                                ad = new AdmobInterstitialAd(main, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            } else if (adcfg.adFormat == AdFormat.RewardedAd) {
                                ad = new AdmobRewardedAd(main, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            }
                            break;
                        case "Audience":
                            if (adcfg.adFormat == AdFormat.Banner) {
                                ad = new AudienceBanner(main, bannerContainer, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            } else if (adcfg.adFormat == AdFormat.InterstitialAd) {
                                ad = new AudienceInterstitialAd(main, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            } else if (adcfg.adFormat == AdFormat.RewardedAd) {
                                ad = new AudienceRewardedAd(main, adcfg.adUnitId, adcfg.adPriority, ixtatro);
                            }
                            break;
                        default:
                            Log.e(TAG, "init: Unknow network" + adcfg.networkName);
                    }
                    adsToAdd[i] = ad;
                }
                // Only the waterfall named banner_main is manual: the timer skips it and it loads
                // only through loadBanner.
                boolean autoLoad = !kv.getKey().equals("banner_main");
                ixtatro.addAds(kv.getKey(), autoLoad, adsToAdd);
            }
            // Applied after the ads exist and after all network tasks queued before it have run.
            ixtatro.setTesting(Config.isTesting);
        });
    }

    /**
     * Only ever enables; the static helpers offer no way to disable a waterfall.
     */
    public static void setWaterfallEnable(String waterfallName) {
        if (ixtatro == null) {
            return;
        }
        ixtatro.setWaterfallEnable(waterfallName, true);
    }

    /**
     * Returns false before init has created the instance, or when IxtaTro is blacklisted.
     */
    public static boolean hasLoaded(String waterfallName) {
        if (ixtatro == null) {
            return false;
        }
        return ixtatro.hasWaterfallLoaded(waterfallName);
    }

    public static void show(String waterfallName) {
        if (ixtatro == null) {
            return;
        }
        ixtatro.showWaterfall(waterfallName);
    }

    /**
     * Delegates to loadWaterfall, so it loads any waterfall by name, including already loaded ones
     * only when their state allows.
     */
    public static void loadBanner(String waterfallName) {
        if (ixtatro == null) {
            return;
        }
        ixtatro.loadWaterfall(waterfallName);
    }

    private static void loadBanner(final String waterfallName, int delayInSecond) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Seconds become milliseconds, for example 5 becomes 5000, and the call is posted on the
        // main looper.
        handler.postDelayed(() -> loadBanner(waterfallName), delayInSecond * 1000);
    }

    public static void pause() {
        // Stops only timer-driven loads; loadBanner and show still work while paused.
        isPause = true;
    }

    public static void resume() {
        isPause = false;
    }

    public static void setBannerVisible() {
        // Posted to the main looper because view visibility must change on the UI thread; GONE
        // also frees the banner's layout space.
        new Handler(Looper.getMainLooper()).post(() -> ContextHolder.getInstance().bannerContainer.setVisibility(View.VISIBLE));
    }

    public static void setBannerInvisible() {
        new Handler(Looper.getMainLooper()).post(() -> ContextHolder.getInstance().bannerContainer.setVisibility(View.GONE));
    }

    public static boolean isBannerVisible() {
        // Read synchronously, so right after setBannerInvisible it can still return true until the
        // posted task has run.
        return ContextHolder.getInstance().bannerContainer.getVisibility() != View.GONE;
    }
    //endregion

    private void loadAd(IAd ad) {
        // Runs on _msgHandler's thread, reached only through requestLoadAd.
        ad.load();
    }

    /**
     * ad is null when the waterfall held nothing loaded: then nothing is shown.
     */
    private void showAd(IAd ad) {
        if (ad == null) {
            Log.e(TAG, "showAd: nothing loaded");
            return;
        }
        ad.show();
    }
}
