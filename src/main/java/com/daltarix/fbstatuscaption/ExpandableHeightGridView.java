/*
 * Chooses between normal grid measuring and measuring every row at once. In expanded mode the
 * measured height is also written into the layout params, so later layout passes keep the full
 * height.
 */
package com.daltarix.fbstatuscaption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView for scrolling layouts: once setExpanded(true), it measures to the full height of its
 * items, so the parent scrolls instead of the grid.
 */
public class ExpandableHeightGridView extends GridView {
    /**
     * False by default, so the view measures like a plain GridView until setExpanded(true).
     */
    public boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest size a MeasureSpec can carry, so every row is measured.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // AT_MOST with that very large size lets the grid report the height of all its
            // content.
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
