package com.daltarix.fbstatuscaption;

/** Clears the stored interstitial and asks the timeline to load a new one. */
public final class TimelineBackHandler extends androidx.activity.result.c_2 {
    public final TimeLine.TimelineController owner;

    public TimelineBackHandler(TimeLine.TimelineController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void n() {
        TimeLine.interstitialAd = null;
        this.owner.timeline.loadInterstitialAd();
    }
}
