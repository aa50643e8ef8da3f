package com.daltarix.fbstatuscaption;

import com.android.volley.Response;

public final class LikeSuccessListener implements Response.Listener<String> {
    public final LikeClickListener likeClickListener;
    public final String s;

    public LikeSuccessListener(LikeClickListener likeClickListener, String str) {
        this.likeClickListener = likeClickListener;
        this.s = str;
    }

    @Override
    public void onResponse(String response) {
        this.likeClickListener.holder.likeCountText.setText(this.s);
        this.likeClickListener.holder.thumbnailImage.setImageResource(R.drawable.like_gray);
    }
}
