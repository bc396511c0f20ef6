/*
 * Admob interstitial: each request makes a fresh SDK object whose shared listener drives the ad's
 * state.
 */
package com.ixtatro.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixtatro.AdFormat;
import com.ixtatro.AdPriority;
import com.ixtatro.BaseAd;
import com.ixtatro.IEventListener;

public class AdmobInterstitialAd extends BaseAd {
    private InterstitialAd interstitialAd;

    public AdmobInterstitialAd(Activity activity, String adUnitId, AdPriority priority, IEventListener listener) {
        super(activity, "Admob", AdFormat.InterstitialAd, adUnitId, priority, listener);
    }

    @Override
    protected void request() {
        // The new object replaces the one from any earlier request.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(AdmobNetwork.listener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show() {
        // Needs request() to have run; opening and closing come back through the listener, making
        // the ad Shown and then Idle.
        interstitialAd.show();
    }
}
