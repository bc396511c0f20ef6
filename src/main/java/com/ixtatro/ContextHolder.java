/*
 * Process-wide holder of the activity, the network and waterfall registries and the banner layout.
 * init() rebuilds all of them and puts the game's view inside an inflated layout that also carries
 * the banner container.
 */
package com.ixtatro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What init sets up. The timer thread reads the maps while the main thread fills them.
 */
public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    public Activity mainActivity;
    public Map<String, INetwork> networks;
    public Map<String, Waterfall> waterfalls;
    public Map<String, String> adWaterfallMap;
    public ViewGroup mainContainer;
    public ViewGroup bannerContainer;
    public int mainContainerOriginalHeight;
    public BannerPosition bannerPostion;

    public static ContextHolder getInstance() {
        return instance;
    }

    // Starts afresh: shows the layout with the game's root view in its main container.
    public void init(Activity activity, View rootView, int layoutId, int mainContainerId, BannerPosition bannerPos) {
        mainActivity = activity;
        bannerPostion = bannerPos;
        // Fresh maps on each init, so entries from an earlier init are dropped.
        networks = new ConcurrentHashMap<>();
        waterfalls = new ConcurrentHashMap<>();
        adWaterfallMap = new ConcurrentHashMap<>();
        mainContainerOriginalHeight = 0;
        View layout = activity.getLayoutInflater().inflate(layoutId, null);
        mainContainer = layout.findViewById(mainContainerId);
        // The layout must contain a view with this id, or bannerContainer is null.
        bannerContainer = layout.findViewById(R.id.banner_container);
        // A view may have only one parent, and addView throws if the root view is still attached
        // elsewhere.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        mainContainer.addView(rootView);
        activity.setContentView(layout);
    }
}
