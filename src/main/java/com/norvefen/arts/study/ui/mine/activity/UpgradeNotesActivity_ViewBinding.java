/*
 * Binds UpgradeNotesActivity's three fields to the views in its layout. No listener is set here,
 * because the activity attaches its back-button listener itself in initView. unbind only nulls the
 * fields and the target.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

public class UpgradeNotesActivity_ViewBinding<T extends UpgradeNotesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpgradeNotesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mGobackImg = Utils.findRequiredViewAsType(source, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mLiner = null;

    this.target = null;
  }
}
