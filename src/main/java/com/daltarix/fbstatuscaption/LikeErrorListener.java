/*
 * Reports a failed like request with a toast; the row's count text keeps its old value.
 */
package com.daltarix.fbstatuscaption;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LikeErrorListener implements Response.ErrorListener {
    public final LikeClickListener likeClickListener;

    public LikeErrorListener(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.likeClickListener.adapter.fragment.showToast("Like error");
    }
}
