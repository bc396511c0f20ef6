package com.ixtatro;

/**
 * Switches off IxtaTro, a network or an ad format: a bit of bits per BitStates value, set before init.
 */
public class Blacklist {
    public enum BitStates {
        IxtaTro, Admob, Audience, UnityAds, Banner, InterstitialAd, RewardedAd
    }

    public static int bits = 0;

    public static boolean has(BitStates state) {
        return (bits & (1 << state.ordinal())) != 0;
    }
}
