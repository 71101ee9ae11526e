package com.norvefen.arts.study.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose letters carry a thin light contour, so they stay readable on pictures.
 */
public class ContourTextView extends AppCompatTextView {

    private static final float CONTOUR_RADIUS_DP = 1.5f;

    public ContourTextView(Context context) {
        this(context, null);
    }

    public ContourTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ContourTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = CONTOUR_RADIUS_DP * getResources().getDisplayMetrics().density;
        // a shadow without offset draws evenly around each letter
        setShadowLayer(radius, 0, 0, Color.WHITE);
    }
}
