package com.norvefen.arts.study.utils;

import android.content.res.Resources;

/**
 * dp / px conversion with the screen density.
 */
public class DisplayUtil {

    public static int dip2px(double dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
