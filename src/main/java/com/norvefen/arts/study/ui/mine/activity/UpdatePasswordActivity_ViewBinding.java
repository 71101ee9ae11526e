package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

/**
 * Binds UpdatePasswordActivity's views and sends the back and confirm taps to onClick.
 */
public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  private View viewGoback;

  private View viewSure;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final T target, View source) {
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
    target.mPasswordOldEd = Utils.findRequiredViewAsType(source, R.id.mPassword_old_ed, "field 'mPasswordOldEd'", EditText.class);
    target.mPasswordNewEd = Utils.findRequiredViewAsType(source, R.id.mPassword_new_ed, "field 'mPasswordNewEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mPassword_sure, "field 'mPasswordSure' and method 'onClick'");
    target.mPasswordSure = Utils.castView(view, R.id.mPassword_sure, "field 'mPasswordSure'", TextView.class);
    viewSure = view;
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
    target.mPasswordOldEd = null;
    target.mPasswordNewEd = null;
    target.mPasswordSure = null;

    viewGoback.setOnClickListener(null);
    viewGoback = null;
    viewSure.setOnClickListener(null);
    viewSure = null;

    this.target = null;
  }
}
