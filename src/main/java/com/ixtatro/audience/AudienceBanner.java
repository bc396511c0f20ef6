/*
 * Audience Network banner: each request builds a new SDK view with the shared listener, and
 * destory frees it.
 */
package com.ixtatro.audience;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ixtatro.AdPriority;
import com.ixtatro.BannerAd;
import com.ixtatro.IEventListener;

public class AudienceBanner extends BannerAd {
    private AdView adView;

    public AudienceBanner(Activity activity, ViewGroup bannerContainer, String adUnitId, AdPriority priority, IEventListener listener) {
        // Uses the 50 dp high size; if its width is negative, BannerAd reports the screen's width
        // instead.
        super(activity, bannerContainer, "Audience", adUnitId, priority, listener, AdSize.BANNER_HEIGHT_50.getWidth(), AdSize.BANNER_HEIGHT_50.getHeight());
    }

    @Override
    protected void request() {
        view = adView = new AdView(activity, adUnitId, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AudienceNetwork.Listener(this));
        adView.loadAd();
    }

    @Override
    public void destory() {
        // The view is taken out of the container first, then the SDK view is destroyed.
        super.destory();
        adView.destroy();
    }
}
