// Stand-in for com.denzcoskun:ImageSlideshow's ImageSlider (not served here): a plain view that
// the layout inflates; the code only looks it up.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing and holds no images, unlike the library's slider, which pages through a list of
 * pictures.
 */
public class ImageSlider extends View {
    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
