package com.daltarix.fbstatuscaption;

import android.view.View;

import com.android.volley.toolbox.StringRequest;

public final class LikeClickListener implements View.OnClickListener {
    public final StatusFeedFragment.StatusAdapter adapter;
    public final String likeCount;
    public final StatusFeedFragment.StatusAdapter.StatusViewHolder holder;
    public final String id;

    public LikeClickListener(StatusFeedFragment.StatusAdapter statusAdapter, String str, StatusFeedFragment.StatusAdapter.StatusViewHolder statusViewHolder, String str2) {
        this.adapter = statusAdapter;
        this.likeCount = str;
        this.holder = statusViewHolder;
        this.id = str2;
    }

    @Override
    public void onClick(View v) {
        // A never-liked row carries "null", which the card shows as 0.
        int ll = Integer.parseInt(this.likeCount.contains("null") ? "0" : this.likeCount) + 1;
        this.holder.thumbnailImage.setImageResource(R.drawable.like_gray);
        final String s = String.valueOf(ll);
        this.adapter.fragment.showToast(" " + ll);
        StringRequest vv = new StringRequest("https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/like.php?id=" + this.id + "&like=" + s, new LikeSuccessListener(this, s), new LikeErrorListener(this));
        this.adapter.fragment.requestQueue.add(vv);
    }
}
