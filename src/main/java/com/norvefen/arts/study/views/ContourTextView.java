package com.norvefen.arts.study.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose letters carry a thin white contour, readable on pictures.
 */
public class ContourTextView extends AppCompatTextView {

    public ContourTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(1.5f * getResources().getDisplayMetrics().density, 0, 0, Color.WHITE);
    }
}
