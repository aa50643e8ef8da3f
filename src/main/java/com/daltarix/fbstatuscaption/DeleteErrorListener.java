package com.daltarix.fbstatuscaption;

import network.RequestError;
import network.ResponseCallbacks;

public final class DeleteErrorListener implements ResponseCallbacks.ErrorCallback {
    public final DeleteStatusListener deleteStatusListener;

    public DeleteErrorListener(DeleteStatusListener deleteStatusListener) {
        this.deleteStatusListener = deleteStatusListener;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.progressBar.setVisibility(8);
        this.deleteStatusListener.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.showToast("Server error or try again");
    }
}
