/*
 * Binds the AboutMineActivity views by id, wires four of them to its onClick, and undoes all of
 * this in unbind. The constructor looks up each view in source and fails with an error naming the
 * field if an id is missing or the view has the wrong type. The four clickable views are also kept
 * in fields here so unbind can remove their listeners. unbind clears every field it set and may
 * run only once.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.views.ContourTextView;

public class AboutMineActivity_ViewBinding<T extends AboutMineActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  private View mGobackImgView;

  private View mAboutQrTvView;

  private View mPAboutVersionRelaView;

  private View mAboutPhoneTvView;

  @UiThread
  public AboutMineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    mGobackImgView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then forwards the tapped view to
    // onClick, which picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handling are looked up and cast in one step and are not kept in this
    // class.
    target.mHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.mHeader_right_img, "field 'mHeaderRightImg'", ImageButton.class);
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mAbout_qr_tv, "field 'mAboutQrTv' and method 'onClick'");
    target.mAboutQrTv = Utils.castView(view, R.id.mAbout_qr_tv, "field 'mAboutQrTv'", TextView.class);
    mAboutQrTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mAboutVersionTv = Utils.findRequiredViewAsType(source, R.id.mAbout_version_tv, "field 'mAboutVersionTv'", ContourTextView.class);
    view = Utils.findRequiredView(source, R.id.mPAbout_version_rela, "field 'mPAboutVersionRela' and method 'onClick'");
    target.mPAboutVersionRela = Utils.castView(view, R.id.mPAbout_version_rela, "field 'mPAboutVersionRela'", RelativeLayout.class);
    mPAboutVersionRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mAboutVersionName = Utils.findRequiredViewAsType(source, R.id.mAbout_version_name, "field 'mAboutVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAbout_phone_tv, "field 'mAboutPhoneTv' and method 'onClick'");
    target.mAboutPhoneTv = Utils.castView(view, R.id.mAbout_phone_tv, "field 'mAboutPhoneTv'", TextView.class);
    mAboutPhoneTvView = view;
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
    // A second call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view field is set to null so the activity no longer holds the views after unbinding.
    target.mGobackImg = null;
    target.mHeaderRightImg = null;
    target.mSeriesNoSale = null;
    target.mLiner = null;
    target.mAboutQrTv = null;
    target.mAboutVersionTv = null;
    target.mPAboutVersionRela = null;
    target.mAboutVersionName = null;
    target.mAboutPhoneTv = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // onClick.
    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mAboutQrTvView.setOnClickListener(null);
    mAboutQrTvView = null;
    mPAboutVersionRelaView.setOnClickListener(null);
    mPAboutVersionRelaView = null;
    mAboutPhoneTvView.setOnClickListener(null);
    mAboutPhoneTvView = null;

    // Marks the bindings as cleared, which is what the check at the top of unbind tests.
    this.target = null;
  }
}
