package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds FrogMoneyActivity's views and sends the back, date and search clicks to its onClick.
 */
public class FrogMoneyActivity_ViewBinding<T extends FrogMoneyActivity> implements Unbinder {
  protected T target;

  private View mGobackImgView;

  private View mFrogStartTimeView;

  private View mFrogEndTimeView;

  private View mFrogSearchView;

  @UiThread
  public FrogMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    mGobackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.mHeader_right_img, "field 'mHeaderRightImg'", ImageButton.class);
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mFrog_start_time, "field 'mFrogStartTime' and method 'onClick'");
    target.mFrogStartTime = Utils.castView(view, R.id.mFrog_start_time, "field 'mFrogStartTime'", TextView.class);
    mFrogStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFrog_end_time, "field 'mFrogEndTime' and method 'onClick'");
    target.mFrogEndTime = Utils.castView(view, R.id.mFrog_end_time, "field 'mFrogEndTime'", TextView.class);
    mFrogEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFrog_search, "field 'mFrogSearch' and method 'onClick'");
    target.mFrogSearch = Utils.castView(view, R.id.mFrog_search, "field 'mFrogSearch'", ImageView.class);
    mFrogSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFrogRecy = Utils.findRequiredViewAsType(source, R.id.mFrog_recy, "field 'mFrogRecy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.mEmpty_view, "field 'mEmptyView'");
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
    target.emptyRetry = Utils.findRequiredViewAsType(source, R.id.empty_retry, "field 'emptyRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mHeaderRightImg = null;
    target.mLiner = null;
    target.mFrogStartTime = null;
    target.mFrogEndTime = null;
    target.mFrogSearch = null;
    target.mFrogRecy = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.emptyHint = null;
    target.emptyRetry = null;

    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mFrogStartTimeView.setOnClickListener(null);
    mFrogStartTimeView = null;
    mFrogEndTimeView.setOnClickListener(null);
    mFrogEndTimeView = null;
    mFrogSearchView.setOnClickListener(null);
    mFrogSearchView = null;

    this.target = null;
  }
}
