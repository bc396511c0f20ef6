package com.ixtatro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ads by priority level. The state follows them: Loaded while one is, else Request while one is
 * asked, else Idle while one is left to ask, else Shown while one is on screen, else Failure.
 */
public class Waterfall {
    private final String name;
    private final boolean autoLoad;
    private final List<IAd> ads = new ArrayList<>();
    private AdState state = AdState.Failure;
    public boolean enable = false;

    public Waterfall(String name, boolean autoLoad) {
        this.name = name;
        this.autoLoad = autoLoad;
    }

    public String getName() {
        return name;
    }

    public boolean autoLoad() {
        return autoLoad;
    }

    public AdState getState() {
        return state;
    }

    public void addAds(IAd... newAds) {
        Collections.addAll(ads, newAds);
        ads.sort(Comparator.comparing(IAd::getPriority));
        updateState();
    }

    public void updateState() {
        if (find(AdState.Loaded) != null) {
            state = AdState.Loaded;
        } else if (find(AdState.Request) != null) {
            state = AdState.Request;
        } else if (!getIdleLevelAds().isEmpty()) {
            state = AdState.Idle;
        } else if (find(AdState.Shown) != null) {
            state = AdState.Shown;
        } else {
            state = AdState.Failure;
        }
    }

    public void resetAllAds() {
        for (IAd ad : ads) {
            ad.setState(AdState.Idle);
        }
        updateState();
    }

    // The idle ads of the highest level that has any.
    public List<IAd> getIdleLevelAds() {
        List<IAd> level = new ArrayList<>();
        for (IAd ad : ads) {
            if (ad.getState() == AdState.Idle && (level.isEmpty() || level.get(0).getPriority() == ad.getPriority())) {
                level.add(ad);
            }
        }
        return level;
    }

    public IAd getLoadedAd() {
        return find(AdState.Loaded);
    }

    public IAd getShownAd() {
        return find(AdState.Shown);
    }

    private IAd find(AdState adState) {
        for (IAd ad : ads) {
            if (ad.getState() == adState) {
                return ad;
            }
        }
        return null;
    }
}
