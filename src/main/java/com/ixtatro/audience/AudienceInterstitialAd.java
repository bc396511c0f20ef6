/*
 * Audience Network interstitial: loads through the shared listener, which turns display into Shown
 * and dismissal into Idle.
 */
package com.ixtatro.audience;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.ixtatro.AdFormat;
import com.ixtatro.AdPriority;
import com.ixtatro.BaseAd;
import com.ixtatro.IEventListener;

public class AudienceInterstitialAd extends BaseAd {
    private InterstitialAd interstitialAd;

    public AudienceInterstitialAd(Activity activity, String adUnitId, AdPriority priority, IEventListener listener) {
        super(activity, "Audience", AdFormat.InterstitialAd, adUnitId, priority, listener);
    }

    @Override
    protected void request() {
        // A new SDK object per request replaces the previous one.
        interstitialAd = new InterstitialAd(activity, adUnitId);
        interstitialAd.setAdListener(new AudienceNetwork.Listener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void show() {
        interstitialAd.show();
    }

    @Override
    public void destory() {
        // Frees the SDK object; unlike the banners' destory, it leaves the state as it is.
        interstitialAd.destroy();
    }
}
