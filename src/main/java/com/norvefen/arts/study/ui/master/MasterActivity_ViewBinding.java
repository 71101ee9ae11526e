/*
 * Binds MasterActivity's annotated fields by looking up each view by id in the source view, and
 * routes clicks on the back button and the three sort buttons to target.onClick. Each click goes
 * through a DebouncingOnClickListener, which drops clicks that come too close together. A missing
 * view, or one of the wrong type, makes the constructor throw. unbind nulls every bound field and
 * removes the four click listeners, and a second call throws because target has already been
 * cleared.
 */
package com.norvefen.arts.study.ui.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MasterActivity_ViewBinding<T extends MasterActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners.
   */
  private View gobackImgView;

  private View defaultBtnView;

  private View heatBtnView;

  private View goodBtnView;

  @UiThread
  public MasterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The back button is both a bound field and a click source, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    gobackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.mEmpty_view, "field 'mEmptyView'");
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
    target.emptyRetry = Utils.findRequiredViewAsType(source, R.id.empty_retry, "field 'emptyRetry'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The sort buttons have no field in the activity; only their clicks are routed.
    view = Utils.findRequiredView(source, R.id.mMaster_default_btn, "method 'onClick'");
    defaultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMaster_heat_btn, "method 'onClick'");
    heatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMaster_good_btn, "method 'onClick'");
    goodBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target of null means unbind already ran, so a repeated call fails here instead of failing
    // on the listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.emptyHint = null;
    target.emptyRetry = null;
    target.etSearch = null;

    gobackImgView.setOnClickListener(null);
    gobackImgView = null;
    defaultBtnView.setOnClickListener(null);
    defaultBtnView = null;
    heatBtnView.setOnClickListener(null);
    heatBtnView = null;
    goodBtnView.setOnClickListener(null);
    goodBtnView = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
