/*
 * Admob's network entry, plus the bridge from its listener callbacks to BaseAd events, shared by
 * the banner and the interstitial. Initialisation is reported as soon as the SDK is asked to
 * start, without waiting for it to finish.
 */
package com.ixtatro.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.ixtatro.BaseAd;
import com.ixtatro.IAd;
import com.ixtatro.IEventListener;
import com.ixtatro.INetwork;

import java.util.Collections;

public class AdmobNetwork implements INetwork {
    private IEventListener eventListener;

    @Override
    public void init(Activity activity, IEventListener eventListener) {
        this.eventListener = eventListener;
        MobileAds.initialize(activity);
        eventListener.onNetworkInitialized(getName());
    }

    @Override
    public String getName() {
        return "Admob";
    }

    @Override
    public void onAdAdded(IAd ad) {
        eventListener.onAdAdded(ad.getIxtaTroAdUnitId());
    }

    @Override
    public void setTesting(boolean isTesting) {
        // In testing, the emulator is named as a test device; otherwise the list is empty.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(isTesting
                ? Collections.singletonList(AdRequest.DEVICE_ID_EMULATOR) : Collections.emptyList()).build());
    }

    // Passes the SDK's answers to the ad.
    static AdListener listener(BaseAd ad) {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                // A zero size is fine here: BannerAd replaces it with its own size, and full
                // screen ads ignore it.
                ad.onLoaded(0, 0);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The message reads, for example, "error code 3".
                ad.onFailedToLoad("error code " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Opening marks the ad Shown; closing makes it Idle, to be loaded again.
                ad.onShown();
            }

            @Override
            public void onAdImpression() {
                ad.onImpression();
            }

            @Override
            public void onAdClosed() {
                ad.onClosed();
            }
        };
    }
}
