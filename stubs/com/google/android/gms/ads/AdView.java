// Google Mobile Ads stand-in
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(66, 133, 244));
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    /**
     * Ignores the request; the stub answers from the ad unit id alone, and an empty one fails.
     */
    public void loadAd(AdRequest request) { MobileAds.load(adUnitId, adListener::onAdLoaded, adListener::onAdFailedToLoad); }

    public void destroy() { adListener = null; }
}
