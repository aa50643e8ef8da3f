/*
 * Applies a confirmed like to its row: the count text computed by LikeClickListener is shown and
 * the like icon is set again. The response body is ignored.
 */
package com.daltarix.fbstatuscaption;

import com.android.volley.Response;

public final class LikeSuccessListener implements Response.Listener<String> {
    public final LikeClickListener likeClickListener;
    public final String likesText;

    public LikeSuccessListener(LikeClickListener likeClickListener, String likesText) {
        this.likeClickListener = likeClickListener;
        this.likesText = likesText;
    }

    @Override
    public void onResponse(String response) {
        this.likeClickListener.holder.likeCountText.setText(this.likesText);
        this.likeClickListener.holder.thumbnailImage.setImageResource(R.drawable.like_gray);
    }
}
