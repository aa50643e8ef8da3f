// Stand-in for AdMob's com.google.android.gms.ads.AdView: a plain banner view that layouts
// inflate. loadAd reports to the listener set at delivery time, on the main looper:
// onAdLoaded (a blank banner), or onAdFailedToLoad when the device has no connected network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * The request is ignored and no ad size or ad unit id is needed, whereas AdMob's AdView throws
     * if either is unset.
     */
    public void loadAd(AdRequest adRequest) {
        LoadAdError error = StandInAds.check(getContext());
        StandInAds.post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (error == null) listener.onAdLoaded(); else listener.onAdFailedToLoad(error);
        });
    }
}
