// Audience Network stand-in
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends AdBase<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) { super(placementId); }

    /**
     * Here displayed, impression and dismissal fire together.
     */
    public void show() {
        AudienceNetworkAds.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
