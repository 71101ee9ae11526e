/*
 * Converts dp to whole pixels using the system screen density, rounding positive values to
 * nearest.
 */
package com.norvefen.arts.study.utils;

import android.content.res.Resources;

public class DisplayUtil {

    public static int dip2px(double dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
