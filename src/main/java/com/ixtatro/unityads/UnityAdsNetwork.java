/*
 * Unity Ads network entry: init hands the app id and testing flag to the SDK, and the result comes
 * back asynchronously through this object's callbacks.
 */
package com.ixtatro.unityads;

import android.app.Activity;

import com.ixtatro.IAd;
import com.ixtatro.IEventListener;
import com.ixtatro.INetwork;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

// Unity Ads takes its test mode once, from the constructor, when it is initialised.
public class UnityAdsNetwork implements INetwork, IUnityAdsInitializationListener {
    private final String appId;
    private final boolean testing;
    private IEventListener eventListener;

    public UnityAdsNetwork(String appId, boolean testing) {
        this.appId = appId;
        this.testing = testing;
    }

    @Override
    public void init(Activity activity, IEventListener eventListener) {
        // Stored before initialize, because the completion callbacks use it.
        this.eventListener = eventListener;
        UnityAds.initialize(activity, appId, testing, this);
    }

    @Override
    public void onInitializationComplete() {
        // Unlike the other networks here, initialisation is reported only once the SDK confirms
        // it.
        eventListener.onNetworkInitialized(getName());
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // The listener gets the network name, a colon and the SDK's message.
        eventListener.onSdkErrorOccur(getName() + ": " + message);
    }

    @Override
    public String getName() {
        return "UnityAds";
    }

    @Override
    public void onAdAdded(IAd ad) {
        eventListener.onAdAdded(ad.getIxtaTroAdUnitId());
    }

    @Override
    public void setTesting(boolean isTesting) {
    }
}
