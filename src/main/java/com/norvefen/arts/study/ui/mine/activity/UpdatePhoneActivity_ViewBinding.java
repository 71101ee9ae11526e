/*
 * Connects UpdatePhoneActivity's annotated fields and its onClick method to the inflated layout.
 * The constructor finds every id in the source view, casts it to the field's declared type and
 * stores it in the target. For each clickable id it also installs a DebouncingOnClickListener that
 * forwards to target.onClick. It keeps its own reference to each view given a listener, so unbind
 * can detach the listeners before clearing both the target's fields and its own.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.views.ContourTextView;

public class UpdatePhoneActivity_ViewBinding<T extends UpdatePhoneActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Views with listeners are kept here, not only in the target, because the two image ids have no
   * field in the activity yet still need their listeners removed.
   */
  private View mGobackImgView;

  private View mPhoneGainCodeView;

  private View mPhoneSureView;

  private View mTouristDateTvView;

  private View mTouristManCheckboxView;

  private View mTouristWomanCheckboxView;

  private View mTouristWomanImgView;

  private View mTouristManImgView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    // castView checks the view against the field's type and throws on a mismatch, for example if
    // mGobackImg were not an ImageButton.
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    mGobackImgView = view;
    // Debouncing listeners share one enabled flag that turns back on only on the next main-thread
    // pass, so a click that comes too soon after another, on any such view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A view with no listener needs only the combined find-and-cast.
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
    target.mPhonePhoneEd = Utils.findRequiredViewAsType(source, R.id.mPhone_phone_ed, "field 'mPhonePhoneEd'", EditText.class);
    target.mPhoneCodeEd = Utils.findRequiredViewAsType(source, R.id.mPhone_code_ed, "field 'mPhoneCodeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mPhone_gain_code, "field 'mPhoneGainCode' and method 'onClick'");
    target.mPhoneGainCode = Utils.castView(view, R.id.mPhone_gain_code, "field 'mPhoneGainCode'", TextView.class);
    mPhoneGainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPhone_sure, "field 'mPhoneSure' and method 'onClick'");
    target.mPhoneSure = Utils.castView(view, R.id.mPhone_sure, "field 'mPhoneSure'", ImageView.class);
    mPhoneSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPhoneTitle = Utils.findRequiredViewAsType(source, R.id.mPhone_title, "field 'mPhoneTitle'", ContourTextView.class);
    target.mPhoneLiner = Utils.findRequiredViewAsType(source, R.id.mPhone_liner, "field 'mPhoneLiner'", LinearLayout.class);
    target.mPhoneBirthdayLiner = Utils.findRequiredViewAsType(source, R.id.mPhone_birthday_liner, "field 'mPhoneBirthdayLiner'", LinearLayout.class);
    target.mPhoneCodeLinear = Utils.findRequiredViewAsType(source, R.id.mPhone_code_linear, "field 'mPhoneCodeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTourist_date_tv, "field 'mTouristDateTv' and method 'onClick'");
    target.mTouristDateTv = Utils.castView(view, R.id.mTourist_date_tv, "field 'mTouristDateTv'", TextView.class);
    mTouristDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPersonSexLinera = Utils.findRequiredViewAsType(source, R.id.mPerson_sex_linera, "field 'mPersonSexLinera'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTourist_man_checkbox, "field 'mTouristManCheckbox' and method 'onClick'");
    target.mTouristManCheckbox = Utils.castView(view, R.id.mTourist_man_checkbox, "field 'mTouristManCheckbox'", CheckBox.class);
    mTouristManCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTourist_woman_checkbox, "field 'mTouristWomanCheckbox' and method 'onClick'");
    target.mTouristWomanCheckbox = Utils.castView(view, R.id.mTourist_woman_checkbox, "field 'mTouristWomanCheckbox'", CheckBox.class);
    mTouristWomanCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two image views are found only to attach their click listeners; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.mTourist_woman_img, "method 'onClick'");
    mTouristWomanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTourist_man_img, "method 'onClick'");
    mTouristManImgView = view;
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
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the activity holds no references to views of the old layout; any later use of
    // these fields would hit null.
    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mLiner = null;
    target.mPhonePhoneEd = null;
    target.mPhoneCodeEd = null;
    target.mPhoneGainCode = null;
    target.mPhoneSure = null;
    target.mPhoneTitle = null;
    target.mPhoneLiner = null;
    target.mPhoneBirthdayLiner = null;
    target.mPhoneCodeLinear = null;
    target.mTouristDateTv = null;
    target.mPersonSexLinera = null;
    target.mTouristManCheckbox = null;
    target.mTouristWomanCheckbox = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mPhoneGainCodeView.setOnClickListener(null);
    mPhoneGainCodeView = null;
    mPhoneSureView.setOnClickListener(null);
    mPhoneSureView = null;
    mTouristDateTvView.setOnClickListener(null);
    mTouristDateTvView = null;
    mTouristManCheckboxView.setOnClickListener(null);
    mTouristManCheckboxView = null;
    mTouristWomanCheckboxView.setOnClickListener(null);
    mTouristWomanCheckboxView = null;
    mTouristWomanImgView.setOnClickListener(null);
    mTouristWomanImgView = null;
    mTouristManImgView.setOnClickListener(null);
    mTouristManImgView = null;

    this.target = null;
  }
}
