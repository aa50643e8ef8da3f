/*
 * Dialog button that launches the image picker library from the fragment's activity, asking for a
 * square image taken from the gallery only.
 */
package com.daltarix.fbstatuscaption;

import android.content.DialogInterface;

import com.github.dhaval2404.imagepicker.ImagePicker;

public final class GalleryPickDialogListener implements DialogInterface.OnClickListener {
    public final PopupMenuItemListener popupMenuItemListener;

    public GalleryPickDialogListener(PopupMenuItemListener popupMenuItemListener) {
        this.popupMenuItemListener = popupMenuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImagePicker.Builder request = ImagePicker.with(this.popupMenuItemListener.popupMenuOpenListener.adapter.fragment.getActivity());
        // Square crop, picked from the gallery
        request.crop(1.0f, 1.0f);
        request.galleryOnly();
        // Request code 1 identifies the picker's result when it is delivered back to the activity.
        request.start(1);
    }
}
