/*
 * Pages shrink as they move away from the centre slot of a ViewPager. Both axes scale linearly
 * from 1 at position 0 down to mMinScale at -1 and 1, and stay at mMinScale beyond that. The pivot
 * slides so a shrinking page leans toward the centre page. Every branch sets scaleX, so the
 * wrapped transformer's scaleX is overwritten.
 */
package com.norvefen.arts.study.ui.shop.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    /**
     * This is the smallest scale, reached at position -1 or 1 and held past them.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer() {

    }

    public ScaleInTransformer(float minScale, ViewPager.PageTransformer pageTransformer) {
        mMinScale = minScale;
        mPageTransformer = pageTransformer;
    }

    public ScaleInTransformer(float minScale) {
        this(minScale, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_SCALE, pageTransformer);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void pageTransform(View view, float position) {
        int pageWidth = view.getWidth();
        // Pivots are reset on every call. Integer division rounds down when the size is odd.
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleY(mMinScale);
            view.setScaleX(mMinScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { //[-1,0)
                // Example with mMinScale 0.85 at position -0.5: the scale is 0.5*0.15+0.85 =
                // 0.925. The pivot x is 0.75 of the width, and it reaches the right edge at -1.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageWidth * (-position * (DEFAULT_CENTER) + DEFAULT_CENTER));
            } else { // [0,1]
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // At 0.5 the pivot is a quarter of the width. At 1 it reaches the left edge, which
                // matches the branch for positions past 1.
                view.setPivotX(pageWidth * ((1 - position) * (DEFAULT_CENTER)));
            }
        } else { // (1,+Infinity]
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }
    }

}
