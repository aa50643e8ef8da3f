/*
 * Keeps one app-open ad loaded and shows it each time the whole process comes to the foreground.
 * The constructor registers the manager for two kinds of events. Per-activity callbacks keep
 * currentActivity pointing at the activity that most recently started or resumed. Process
 * lifecycle events send ON_START to onStart, which shows the held ad in currentActivity when none
 * is showing and otherwise calls loadAd, whose callback stores the result in appOpenAd.
 * isShowingAd is static and is never set in this class.
 */
package com.daltarix.fbstatuscaption;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.listeners.AppOpenCallback;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Null until onAdLoaded stores a loaded ad; while it is non-null, loadAd returns at once, and
     * nothing in this class sets it back to null.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication myApplication;
    /**
     * Last activity that started or resumed; onActivityDestroyed sets it to null for any destroyed
     * activity, not only the current one.
     */
    public Activity currentActivity;
    public static boolean isShowingAd;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // The process-level ON_START is dispatched after the first activity's onStart, so
        // currentActivity is normally set before onStart runs.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    public final void loadAd() {
        // Do not load an ad if one is already loaded.
        if (appOpenAd != null) {
            return;
        }

        // A failed load leaves appOpenAd null, so the next foreground start calls loadAd again.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;

            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource.
        String adUnitId = myApplication.getString(R.string.admob_APP_OPEN_UNIT_ID);
        AppOpenAd.load(
                myApplication, adUnitId, request,
                loadCallback);
    }


    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && appOpenAd != null) {
            Log.d(
                    "AppOpenManager", "Will show ad.");

            // The callback is built with this manager and attached before show so it receives the
            // ad's full-screen events.
            AppOpenCallback appOpenCallback = new AppOpenCallback(this);
            appOpenAd.setFullScreenContentCallback(appOpenCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // This path is also taken while an ad is showing; loadAd then returns early because
            // appOpenAd is still held.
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
