/*
 * One shared instance only sets each page's horizontal scale to 0.999 and leaves every other page
 * property alone.
 */
package com.norvefen.arts.study.ui.shop.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Description : 纯可见转场动画
 */

public class NonPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
