/*
 * The three ad kinds; BaseAd picks listener callbacks by this value.
 */
package com.ixtatro;

public enum AdFormat {
    Banner, InterstitialAd, RewardedAd
}
