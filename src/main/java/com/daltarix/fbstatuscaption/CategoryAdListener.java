package com.daltarix.fbstatuscaption;

import android.content.Intent;

import androidx.activity.result.c_2;

public final class CategoryAdListener extends c_2 {
    public final CategoryClickListener categoryClickListener;

    public CategoryAdListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public void n() {
        TimeLine.userName = this.categoryClickListener.category + " সকল স্ট্যাটাস";
        TimeLine.statusUrl = "https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/category.php?category=" + this.categoryClickListener.category;
        this.categoryClickListener.adapter.fragment.S(new Intent(this.categoryClickListener.adapter.fragment.j(), TimeLine.class));
        this.categoryClickListener.adapter.fragment.interstitialAd = null;
        this.categoryClickListener.adapter.fragment.showInterstitialAd();
        Home.clickCount = 0;
        this.categoryClickListener.adapter.fragment.adLoaded = false;
    }

    @Override
    public void p() {
        this.categoryClickListener.adapter.fragment.interstitialAd = null;
    }
}
