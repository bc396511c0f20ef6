/*
 * Holds one ad unit's settings: the network that serves it, its format, the waterfall it joins,
 * the network's unit id and its level in that waterfall.
 */
package com.ixtatro;

public class AdConfig {
    public String networkName;
    public AdFormat adFormat;
    public String waterfallName;
    public String adUnitId;
    public AdPriority adPriority;

    public AdConfig(String networkName, AdFormat adFormat, String waterfallName, String adUnitId, AdPriority adPriority) {
        this.networkName = networkName;
        this.adFormat = adFormat;
        this.waterfallName = waterfallName;
        this.adUnitId = adUnitId;
        this.adPriority = adPriority;
    }
}
