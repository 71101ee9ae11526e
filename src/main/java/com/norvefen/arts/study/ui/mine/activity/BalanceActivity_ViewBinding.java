/*
 * Binds BalanceActivity's annotated fields to views found in the source view. Clicks on the back
 * button, the two date labels and the search icon are routed to the activity's onClick. Each
 * clickable view is also kept in a private field so unbind can remove its listener, and unbind
 * nulls every bound field on the target. The binding can be released once: unbind clears target at
 * the end, so a second call throws.
 */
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

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener from this same view instance.
   */
  private View mGobackImgView;

  private View mBalanceSearchView;

  private View mBalanceEndTimeView;

  private View mBalanceStartTimeView;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    mGobackImgView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not open two date dialogs or start two searches. Every
    // clickable view forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.mHeader_right_img, "field 'mHeaderRightImg'", ImageButton.class);
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mBalance_start_time, "field 'mBalanceStartTime' and method 'onClick'");
    target.mBalanceStartTime = Utils.castView(view, R.id.mBalance_start_time, "field 'mBalanceStartTime'", TextView.class);
    mBalanceStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBalance_end_time, "field 'mBalanceEndTime' and method 'onClick'");
    target.mBalanceEndTime = Utils.castView(view, R.id.mBalance_end_time, "field 'mBalanceEndTime'", TextView.class);
    mBalanceEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBalance_search, "field 'mBalanceSearch' and method 'onClick'");
    target.mBalanceSearch = Utils.castView(view, R.id.mBalance_search, "field 'mBalanceSearch'", ImageView.class);
    mBalanceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBalanceRecy = Utils.findRequiredViewAsType(source, R.id.mBalance_recy, "field 'mBalanceRecy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // mEmptyView is declared as a plain View, so the found view is assigned without a type cast.
    target.mEmptyView = Utils.findRequiredView(source, R.id.mEmpty_view, "field 'mEmptyView'");
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
    target.emptyRetry = Utils.findRequiredViewAsType(source, R.id.empty_retry, "field 'emptyRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mHeaderRightImg = null;
    target.mLiner = null;
    target.mBalanceStartTime = null;
    target.mBalanceEndTime = null;
    target.mBalanceSearch = null;
    target.mBalanceRecy = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.emptyHint = null;
    target.emptyRetry = null;

    // Removing the listeners stops the views from calling onClick on the activity after it is
    // unbound.
    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mBalanceStartTimeView.setOnClickListener(null);
    mBalanceStartTimeView = null;
    mBalanceEndTimeView.setOnClickListener(null);
    mBalanceEndTimeView = null;
    mBalanceSearchView.setOnClickListener(null);
    mBalanceSearchView = null;

    this.target = null;
  }
}
