package com.ixtatro;

/**
 * One ad unit of one network, grouped into waterfalls and driven through load and show by IxtaTro.
 */
public interface IAd {
    AdFormat getAdFormat();

    String getAdUnitId();

    String getNetworkName();

    AdPriority getPriority();

    AdState getState();

    boolean hasLoaded();

    void setState(AdState state);

    String getIxtaTroAdUnitId();

    long getValidTime();

    void setValidTime(long validTime);

    void load();

    void show();

    void destory();
}
