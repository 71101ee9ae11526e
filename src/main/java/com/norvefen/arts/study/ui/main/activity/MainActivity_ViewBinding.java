/*
 * Binds MainActivity's eleven annotated fields to their layout views and routes clicks on the
 * three tab containers, mHome, mSeniority and mMine, to MainActivity.onClick through debouncing
 * listeners. unbind reverses this: it nulls every bound field, removes the three listeners and
 * clears the target, and it throws if called a second time.
 */
package com.norvefen.arts.study.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable containers are kept here, apart from the target's fields, so unbind can
   * still detach their listeners after nulling those fields.
   */
  private View mHomeView;

  private View mSeniorityView;

  private View mMineView;

  /**
   * Every id must exist in source with the expected class, or the lookup throws; this must be
   * called on the UI thread.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.mHomeImg = Utils.findRequiredViewAsType(source, R.id.mHome_img, "field 'mHomeImg'", ImageView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.mHome_tv, "field 'mHomeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mHome, "field 'mHome' and method 'onClick'");
    target.mHome = Utils.castView(view, R.id.mHome, "field 'mHome'", LinearLayout.class);
    mHomeView = view;
    // Only the container LinearLayouts are clickable; the icon and label inside each tab are bound
    // as fields but get no listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSeniorityImg = Utils.findRequiredViewAsType(source, R.id.mSeniority_img, "field 'mSeniorityImg'", ImageView.class);
    target.mSeniorityTv = Utils.findRequiredViewAsType(source, R.id.mSeniority_tv, "field 'mSeniorityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSeniority, "field 'mSeniority' and method 'onClick'");
    target.mSeniority = Utils.castView(view, R.id.mSeniority, "field 'mSeniority'", LinearLayout.class);
    mSeniorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMineImg = Utils.findRequiredViewAsType(source, R.id.mMine_img, "field 'mMineImg'", ImageView.class);
    target.mMineTv = Utils.findRequiredViewAsType(source, R.id.mMine_tv, "field 'mMineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMine, "field 'mMine' and method 'onClick'");
    target.mMine = Utils.castView(view, R.id.mMine, "field 'mMine'", LinearLayout.class);
    mMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mainLiner = Utils.findRequiredViewAsType(source, R.id.main_liner, "field 'mainLiner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, before the view fields below, already null, would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentFrame = null;
    target.mHomeImg = null;
    target.mHomeTv = null;
    target.mHome = null;
    target.mSeniorityImg = null;
    target.mSeniorityTv = null;
    target.mSeniority = null;
    target.mMineImg = null;
    target.mMineTv = null;
    target.mMine = null;
    target.mainLiner = null;

    // Removing the listeners drops their hold on the activity through target.
    mHomeView.setOnClickListener(null);
    mHomeView = null;
    mSeniorityView.setOnClickListener(null);
    mSeniorityView = null;
    mMineView.setOnClickListener(null);
    mMineView = null;

    this.target = null;
  }
}
