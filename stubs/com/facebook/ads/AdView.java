// Audience Network stand-in
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    private final AdBase<AdListener> loader;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        loader = new AdBase<AdListener>(placementId) {};
        int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(Color.rgb(24, 119, 242));
    }

    public void setAdListener(AdListener listener) { loader.setAdListener(listener); }

    public void loadAd() { loader.loadAd(); }

    /**
     * destroy does nothing in this stub, where the SDK's releases the ad.
     */
    public void destroy() {}
}
