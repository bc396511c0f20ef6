// Unity Ads stand-in
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.UnityAds;

public class BannerView extends View {
    private final String placementId;
    private Listener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
        setBackgroundColor(Color.rgb(34, 34, 34));
    }

    public void setListener(Listener listener) { this.listener = listener; }

    public void load() {
        Listener answer = listener;
        UnityAds.post(() -> {
            if (placementId.isEmpty()) {
                answer.onBannerFailedToLoad(this, new BannerErrorInfo("Placement ID is empty"));
            } else {
                answer.onBannerLoaded(this);
            }
        });
    }

    public void destroy() { listener = null; }

    /**
     * The SDK's listener also has onBannerClick and onBannerLeftApplication.
     */
    public abstract static class Listener {
        public void onBannerLoaded(BannerView bannerView) {}

        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {}
    }
}
