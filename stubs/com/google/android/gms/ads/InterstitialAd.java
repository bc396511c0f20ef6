// Google Mobile Ads stand-in
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) { MobileAds.load(adUnitId, adListener::onAdLoaded, adListener::onAdFailedToLoad); }

    /**
     * Opened, impression and closed fire together here, with no user step.
     */
    public void show() {
        MobileAds.post(() -> {
            adListener.onAdOpened();
            adListener.onAdImpression();
            adListener.onAdClosed();
        });
    }
}
