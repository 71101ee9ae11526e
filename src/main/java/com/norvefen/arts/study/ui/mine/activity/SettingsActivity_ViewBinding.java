package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

/**
 * Binds SettingsActivity's views and sends its four clickable views to onClick.
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  private View viewGoback;

  private View viewAbout;

  private View viewPassword;

  private View viewLogout;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    viewGoback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mSettings_about_tv, "field 'mSettingsAboutTv' and method 'onClick'");
    target.mSettingsAboutTv = Utils.castView(view, R.id.mSettings_about_tv, "field 'mSettingsAboutTv'", TextView.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSettings_password_tv, "field 'mSettingsPasswordTv' and method 'onClick'");
    target.mSettingsPasswordTv = Utils.castView(view, R.id.mSettings_password_tv, "field 'mSettingsPasswordTv'", TextView.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSettings_logout_tv, "field 'mSettingsLogoutTv' and method 'onClick'");
    target.mSettingsLogoutTv = Utils.castView(view, R.id.mSettings_logout_tv, "field 'mSettingsLogoutTv'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mLiner = null;
    target.mSettingsAboutTv = null;
    target.mSettingsPasswordTv = null;
    target.mSettingsLogoutTv = null;

    viewGoback.setOnClickListener(null);
    viewGoback = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    this.target = null;
  }
}
