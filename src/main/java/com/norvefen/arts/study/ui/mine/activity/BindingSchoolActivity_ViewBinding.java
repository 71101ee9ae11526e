/*
 * Binds BindingSchoolActivity's annotated fields to views in the source view. Clicks on the back
 * button, the instrument label and the confirm image go to the activity's onClick. The clickable
 * views are kept in private fields so unbind can detach their listeners. unbind then nulls every
 * target field and clears target, so a second unbind throws.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

public class BindingSchoolActivity_ViewBinding<T extends BindingSchoolActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;

  private View mGobackImgView;

  private View mBindingMusicalTvView;

  private View mBindingSureView;

  @UiThread
  public BindingSchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, naming the field and method
    // in the message.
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
    target.mBindingSchoolEd = Utils.findRequiredViewAsType(source, R.id.mBinding_school_ed, "field 'mBindingSchoolEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBinding_musical_tv, "field 'mBindingMusicalTv' and method 'onClick'");
    target.mBindingMusicalTv = Utils.castView(view, R.id.mBinding_musical_tv, "field 'mBindingMusicalTv'", TextView.class);
    mBindingMusicalTvView = view;
    // The instrument label takes clicks because tapping it starts the campus code check. The
    // debouncing listener ignores a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBinding_sure, "field 'mBindingSure' and method 'onClick'");
    target.mBindingSure = Utils.castView(view, R.id.mBinding_sure, "field 'mBindingSure'", ImageView.class);
    mBindingSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mBindingLiner has no listener; the activity uses it as the anchor for the course-type popup.
    target.mBindingLiner = Utils.findRequiredViewAsType(source, R.id.mBinding_liner, "field 'mBindingLiner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than on the listener fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mHeaderRightImg = null;
    target.mLiner = null;
    target.mBindingSchoolEd = null;
    target.mBindingMusicalTv = null;
    target.mBindingSure = null;
    target.mBindingLiner = null;

    // Detaching the listeners stops the views from calling onClick on an activity that has been
    // unbound.
    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mBindingMusicalTvView.setOnClickListener(null);
    mBindingMusicalTvView = null;
    mBindingSureView.setOnClickListener(null);
    mBindingSureView = null;

    this.target = null;
  }
}
