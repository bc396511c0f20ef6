/*
 * Robolectric test that starts three waterfalls and waits for a rewarded load. It shows each full
 * screen waterfall three times, then loads and shows the banner twice and toggles its visibility,
 * printing results along the way.
 */
package com.ixtatro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: does what the game does and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example extends Game {
    @Test
    public void play() throws InterruptedException {
        print = true;
        IxtaTro.resume();
        start("interstitial_main", "rewarded_main", "banner_main");
        waitFor("onRewardedAdLoaded");
        // Each of the three shows per full screen waterfall is preceded by its hasLoaded answer,
        // revealing what repeated calls return.
        for (String name : "interstitial_main interstitial_main interstitial_main rewarded_main rewarded_main rewarded_main".split(" ")) {
            System.out.println("hasLoaded(" + name + "): " + IxtaTro.hasLoaded(name));
            show(name);
        }
        // Printed before the banner appears, for comparison with the layout height printed after
        // it.
        System.out.println("main container height: " + ContextHolder.getInstance().mainContainer.getHeight());
        load("banner_main");
        show("banner_main");
        System.out.println("with the banner: " + ContextHolder.getInstance().mainContainer.getLayoutParams().height);
        load("banner_main");
        show("banner_main");
        IxtaTro.pause();
        IxtaTro.resume();
        IxtaTro.setBannerInvisible();
        idle();
        System.out.println("isBannerVisible: " + IxtaTro.isBannerVisible());
        IxtaTro.setBannerVisible();
        idle();
        System.out.println("isBannerVisible: " + IxtaTro.isBannerVisible());
    }
}
