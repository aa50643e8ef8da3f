/*
 * Completion listener for Mobile Ads initialization; it ignores the status, so nothing waits for
 * initialization to finish.
 */
package com.daltarix.fbstatuscaption;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MyApplicationInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {}
}
