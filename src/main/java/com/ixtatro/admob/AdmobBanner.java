/*
 * Admob banner: each request builds a new SDK view for BannerAd to place, and destory frees that
 * view.
 */
package com.ixtatro.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixtatro.AdPriority;
import com.ixtatro.BannerAd;
import com.ixtatro.IEventListener;

public class AdmobBanner extends BannerAd {
    private AdView adView;

    public AdmobBanner(Activity activity, ViewGroup bannerContainer, String adUnitId, AdPriority priority, IEventListener listener) {
        // The size is the SDK's standard banner size in dp; BannerAd converts it to pixels on
        // load.
        super(activity, bannerContainer, "Admob", adUnitId, priority, listener, AdSize.BANNER.getWidth(), AdSize.BANNER.getHeight());
    }

    @Override
    protected void request() {
        view = adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(AdmobNetwork.listener(this));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void destory() {
        // The view is removed from the container and the ad set Idle before the SDK view is
        // destroyed.
        super.destory();
        adView.destroy();
    }
}
