/*
 * Fills the activity's view fields from a root view by resource id, and clears them again. The
 * constructor looks up each view, checks that it exists and has the expected type, and writes it
 * straight into the target's package-visible fields. unbind sets the same fields to null and drops
 * the target, so it works once per binding.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 问题类型
 */

public class IssueTypeActivity_ViewBinding<T extends IssueTypeActivity> implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public IssueTypeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws an IllegalStateException that names the
        // field when the id is missing or the view has another type.
        target.mGobackImg = Utils.findRequiredViewAsType(source, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
        target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
        target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
        target.mIssueRecy = Utils.findRequiredViewAsType(source, R.id.mIssue_recy, "field 'mIssueRecy'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The empty view is bound as a plain View, so no type check is done.
        target.mEmptyView = Utils.findRequiredView(source, R.id.mEmpty_view, "field 'mEmptyView'");
        target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
        target.emptyRetry = Utils.findRequiredViewAsType(source, R.id.empty_retry, "field 'emptyRetry'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGobackImg = null;
        target.mSeriesNoSale = null;
        target.mLiner = null;
        target.mIssueRecy = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.emptyHint = null;
        target.emptyRetry = null;

        this.target = null;
    }
}
