/*
 * At process start, initializes the Mobile Ads SDK and creates the AppOpenManager, which registers
 * itself for lifecycle callbacks instead of being kept in a field.
 */
package com.daltarix.fbstatuscaption;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new MyApplicationInitListener());
        new AppOpenManager(this);
    }
}
