/*
 * Page transforms run in two stages. A wrapped transformer runs first on each page, and by default
 * that is NonPageTransformer.INSTANCE. The subclass's pageTransform runs next, so it wins on any
 * property both of them set.
 */
package com.norvefen.arts.study.ui.shop.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    public static final float DEFAULT_CENTER = 0.5f;


    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View page, float position) {
        // A null wrapped transformer is skipped, which leaves only the subclass effect.
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(page, position);
        }

        pageTransform(page, position);
    }


    protected abstract void pageTransform(View page, float position);
}
