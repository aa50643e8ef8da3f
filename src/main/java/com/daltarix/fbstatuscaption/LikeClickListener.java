/*
 * Registers a like on a status. It adds one to the row's like count, shows the new count in a
 * toast, and sends that count to the server with the status id. LikeSuccessListener writes the
 * count into the row when the request succeeds, and LikeErrorListener reports a failure.
 */
package com.daltarix.fbstatuscaption;

import android.view.View;

import com.android.volley.toolbox.StringRequest;

public final class LikeClickListener implements View.OnClickListener {
    public final StatusFeedFragment.StatusAdapter adapter;
    public final String likeCount;
    public final StatusFeedFragment.StatusAdapter.StatusViewHolder holder;
    public final String id;

    public LikeClickListener(StatusFeedFragment.StatusAdapter statusAdapter, String likeCount, StatusFeedFragment.StatusAdapter.StatusViewHolder statusViewHolder, String id) {
        this.adapter = statusAdapter;
        this.likeCount = likeCount;
        this.holder = statusViewHolder;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // A never-liked row carries "null", which the card shows as 0.
        int likes = Integer.parseInt(this.likeCount.contains("null") ? "0" : this.likeCount) + 1;
        this.holder.thumbnailImage.setImageResource(R.drawable.like_gray);
        // Example: a stored count of "4" gives 5, and "null" gives 1.
        final String likesText = String.valueOf(likes);
        this.adapter.fragment.showToast(" " + likes);
        // The server receives the new absolute count, computed from the count held since this
        // listener was created, not an increment.
        StringRequest request = new StringRequest("https://status-host.example/statusfolder/viralStatus_Folder/php%20folder/like.php?id=" + this.id + "&like=" + likesText, new LikeSuccessListener(this, likesText), new LikeErrorListener(this));
        this.adapter.fragment.requestQueue.add(request);
    }
}
