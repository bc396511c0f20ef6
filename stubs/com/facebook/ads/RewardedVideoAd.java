// Audience Network stand-in
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends AdBase<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) { super(placementId); }

    /**
     * Here impression, completion and closing fire together.
     */
    public void show() {
        AudienceNetworkAds.post(() -> {
            listener.onLoggingImpression(this);
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}
