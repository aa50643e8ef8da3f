package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

import imagepick.ImagePickerBuilder;
import imagesource.PickerSource;

public final class GalleryPickDialogListener implements DialogInterface.OnClickListener {
    public final PopupMenuItemListener popupMenuItemListener;

    public GalleryPickDialogListener(PopupMenuItemListener popupMenuItemListener) {
        this.popupMenuItemListener = popupMenuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImagePickerBuilder.PickRequest request = ImagePickerBuilder.with(this.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.j());
        // Square crop, picked from the gallery
        request.crop(1.0f, 1.0f);
        request.source = PickerSource.GALLERY;
        request.start(1);
    }
}
