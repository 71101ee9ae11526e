package com.norvefen.arts.study.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ExerciseActivity's views and sends the back, date and search clicks to its onClick.
 */
public class ExerciseActivity_ViewBinding<T extends ExerciseActivity> implements Unbinder {
  protected T target;

  private View mGobackImgView;

  private View mExerciseStartTimeView;

  private View mExerciseEndTimeView;

  private View mExerciseSearchView;

  @UiThread
  public ExerciseActivity_ViewBinding(final T target, View source) {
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
    view = Utils.findRequiredView(source, R.id.mExercise_start_time, "field 'mExerciseStartTime' and method 'onClick'");
    target.mExerciseStartTime = Utils.castView(view, R.id.mExercise_start_time, "field 'mExerciseStartTime'", TextView.class);
    mExerciseStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mExercise_end_time, "field 'mExerciseEndTime' and method 'onClick'");
    target.mExerciseEndTime = Utils.castView(view, R.id.mExercise_end_time, "field 'mExerciseEndTime'", TextView.class);
    mExerciseEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mExercise_search, "field 'mExerciseSearch' and method 'onClick'");
    target.mExerciseSearch = Utils.castView(view, R.id.mExercise_search, "field 'mExerciseSearch'", ImageView.class);
    mExerciseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mExerciseRecy = Utils.findRequiredViewAsType(source, R.id.mExercise_recy, "field 'mExerciseRecy'", RecyclerView.class);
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
    target.mExerciseStartTime = null;
    target.mExerciseEndTime = null;
    target.mExerciseSearch = null;
    target.mExerciseRecy = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.emptyHint = null;
    target.emptyRetry = null;

    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mExerciseStartTimeView.setOnClickListener(null);
    mExerciseStartTimeView = null;
    mExerciseEndTimeView.setOnClickListener(null);
    mExerciseEndTimeView = null;
    mExerciseSearchView.setOnClickListener(null);
    mExerciseSearchView = null;

    this.target = null;
  }
}
