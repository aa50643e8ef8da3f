package com.daltarix.fbstatuscaption;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.listeners.AppOpenCallback;

public class AppOpenManager implements androidx.lifecycle.i_2, Application.ActivityLifecycleCallbacks {
    public s4.a_2 appOpenAd = null;
    public s4.a_2.a_3 loadCallback;
    public final MyApplication myApplication;
    public Activity currentActivity;
    public static boolean isShowingAd;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        androidx.lifecycle.s_2.w.t.a(this);
    }

    /**
     * Request an ad.
     */
    public final void loadAd() {
        // Do not load an ad if one is already loaded.
        if (appOpenAd != null) {
            return;
        }

        loadCallback = new s4.a_2.a_3() {
            @Override
            public void o(q4.i_2 loadAdError) {
            }

            @Override
            public void r(s4.a_2 ad) {
                appOpenAd = ad;

            }
        };
        q4.e_2 request = new q4.e_2(new q4.e_2.a_2());
        String adUnitId = myApplication.getString(R.string.admob_APP_OPEN_UNIT_ID);
        s4.a_2.b(
                myApplication, adUnitId, request,
                loadCallback);
    }


    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @androidx.lifecycle.r_2(androidx.lifecycle.f.b_2.ON_START)
    public void onStart() {
        if (!isShowingAd && appOpenAd != null) {
            Log.d(
                    "AppOpenManager", "Will show ad.");

            AppOpenCallback appOpenCallback = new AppOpenCallback(AppOpenManager.this);
            appOpenAd.c(appOpenCallback);
            appOpenAd.d(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
