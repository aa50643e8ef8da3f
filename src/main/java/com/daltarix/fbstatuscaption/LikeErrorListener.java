package com.daltarix.fbstatuscaption;

import network.RequestError;
import network.ResponseCallbacks;

public final class LikeErrorListener implements ResponseCallbacks.ErrorCallback {
    public final LikeClickListener likeClickListener;

    public LikeErrorListener(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        this.likeClickListener.adapter.fragment.showToast("Like error");
    }
}
