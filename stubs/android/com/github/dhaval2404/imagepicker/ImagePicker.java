// Stand-in for com.github.dhaval2404:imagepicker's ImagePicker (not served here): start launches
// the system gallery pick (ACTION_PICK on images, the crop ratio as the crop extras) for result,
// so the activity's own onActivityResult receives the picked Uri.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public final class ImagePicker {
    private ImagePicker() {}

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity activity;
        private float cropX;
        private float cropY;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return this;
        }

        /** The gallery is the only source this stand-in has, so there is nothing to narrow. */
        public Builder galleryOnly() {
            return this;
        }

        public void start(int reqCode) {
            Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The ratio only goes out as intent extras to whatever gallery answers, while the
            // library crops the picked image itself with its own cropper.
            if (cropX > 0 && cropY > 0) intent.putExtra("crop", "true").putExtra("aspectX", cropX).putExtra("aspectY", cropY);
            activity.startActivityForResult(intent, reqCode);
        }
    }
}
