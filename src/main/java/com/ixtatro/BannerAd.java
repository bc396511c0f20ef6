package com.ixtatro;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows its SDK's view, of w x h dp, in the banner container. destory() takes it off silently; so
 * does a close.
 */
public abstract class BannerAd extends BaseAd {
    private final ViewGroup bannerContainer;
    private final int w;
    private final int h;
    protected View view;

    protected BannerAd(Activity activity, ViewGroup bannerContainer, String networkName, String adUnitId, AdPriority priority, IEventListener listener, int w, int h) {
        super(activity, networkName, AdFormat.Banner, adUnitId, priority, listener);
        this.bannerContainer = bannerContainer;
        this.w = w;
        this.h = h;
    }

    // Reports the size in pixels; a negative width is the screen's.
    @Override
    public void onLoaded(int ignoredW, int ignoredH) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        super.onLoaded(w < 0 ? metrics.widthPixels : Math.round(w * metrics.density), Math.round(h * metrics.density));
    }

    @Override
    public void show() {
        bannerContainer.addView(view);
        onShown();
    }

    @Override
    public void destory() {
        bannerContainer.removeView(view);
        setState(AdState.Idle);
    }

    @Override
    public void onClosed() {
        destory();
        super.onClosed();
    }
}
