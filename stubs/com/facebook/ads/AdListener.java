// Audience Network stand-in
package com.facebook.ads;

/**
 * The SDK's listener also has onAdClicked, which this stub leaves out.
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onLoggingImpression(Ad ad);
}
