package com.norvefen.arts.study.ui.lesson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

public class LessonListActivity_ViewBinding<T extends LessonListActivity> implements Unbinder {

    protected T target;
    private View goBackView;
    private View headerRightView;

    @UiThread
    public LessonListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
        target.mLessonTab = Utils.findRequiredViewAsType(source, R.id.mLesson_tab, "field 'mLessonTab'", TabLayout.class);
        target.mLessonPager = Utils.findRequiredViewAsType(source, R.id.mLesson_pager, "field 'mLessonPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.mGobackImg, "method 'onClick'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mHeader_right_tv, "method 'onClick'");
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSeriesNoSale = null;
        target.mLessonTab = null;
        target.mLessonPager = null;

        goBackView.setOnClickListener(null);
        goBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;

        this.target = null;
    }
}
