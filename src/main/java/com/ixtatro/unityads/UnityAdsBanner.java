/*
 * Unity Ads banner: each request builds a new 320 by 50 banner view whose listener reports only
 * load and failure. Showing and closing come from BannerAd.
 */
package com.ixtatro.unityads;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixtatro.AdPriority;
import com.ixtatro.BannerAd;
import com.ixtatro.IEventListener;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UnityAdsBanner extends BannerAd {
    /**
     * One size shared by every Unity banner and handed to BannerAd in dp.
     */
    private static final UnityBannerSize SIZE = new UnityBannerSize(320, 50);
    private BannerView bannerView;

    public UnityAdsBanner(Activity activity, ViewGroup bannerContainer, String adUnitId, AdPriority priority, IEventListener listener) {
        super(activity, bannerContainer, "UnityAds", adUnitId, priority, listener, SIZE.getWidth(), SIZE.getHeight());
    }

    @Override
    protected void request() {
        // Assigned to view so that BannerAd.show() can add it to the container.
        view = bannerView = new BannerView(activity, adUnitId, SIZE);
        bannerView.setListener(new BannerView.Listener() {
            @Override
            public void onBannerLoaded(BannerView loaded) {
                onLoaded(0, 0);
            }

            @Override
            public void onBannerFailedToLoad(BannerView failed, BannerErrorInfo errorInfo) {
                onFailedToLoad(errorInfo.errorMessage);
            }
        });
        bannerView.load();
    }

    @Override
    public void destory() {
        super.destory();
        // The view is removed and the ad set Idle before the SDK view is destroyed.
        bannerView.destroy();
    }
}
