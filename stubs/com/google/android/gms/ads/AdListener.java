// Google Mobile Ads stand-in
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdImpression() {}

    public void onAdClosed() {}
}
