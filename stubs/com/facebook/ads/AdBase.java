// Audience Network stand-in
package com.facebook.ads;

// The stand-in's own: what its ads share.
public abstract class AdBase<L extends AdListener> implements Ad {
    private final String placementId;
    protected L listener;

    AdBase(String placementId) { this.placementId = placementId; }

    public void setAdListener(L listener) { this.listener = listener; }

    public void loadAd() {
        AudienceNetworkAds.post(() -> {
            if (placementId.isEmpty()) {
                listener.onError(this, new AdError("Invalid placement ID"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * This stub does nothing, while the real SDK's destroy releases the ad's resources.
     */
    public void destroy() {}
}
