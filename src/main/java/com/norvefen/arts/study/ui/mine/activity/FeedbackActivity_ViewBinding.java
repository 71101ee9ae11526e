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

/**
 * Binds FeedbackActivity's views and sends the back, type, picture and submit clicks to its onClick.
 */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View mGobackImgView;

  private View mFeedbackTypeLinerView;

  private View mFeedbackImgView;

  private View mFeedbackSubmitTvView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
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
    view = Utils.findRequiredView(source, R.id.mFeedback_type_liner, "field 'mFeedbackTypeLiner' and method 'onClick'");
    target.mFeedbackTypeLiner = Utils.castView(view, R.id.mFeedback_type_liner, "field 'mFeedbackTypeLiner'", LinearLayout.class);
    mFeedbackTypeLinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFeedbackTypeTv = Utils.findRequiredViewAsType(source, R.id.mFeedback_type_tv, "field 'mFeedbackTypeTv'", TextView.class);
    target.mFeedbackContentEt = Utils.findRequiredViewAsType(source, R.id.mFeedback_content_et, "field 'mFeedbackContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mFeedback_img, "field 'mFeedbackImg' and method 'onClick'");
    target.mFeedbackImg = Utils.castView(view, R.id.mFeedback_img, "field 'mFeedbackImg'", ImageView.class);
    mFeedbackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFeedback_submit_tv, "field 'mFeedbackSubmitTv' and method 'onClick'");
    target.mFeedbackSubmitTv = Utils.castView(view, R.id.mFeedback_submit_tv, "field 'mFeedbackSubmitTv'", TextView.class);
    mFeedbackSubmitTvView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mFeedbackTypeLiner = null;
    target.mFeedbackTypeTv = null;
    target.mFeedbackContentEt = null;
    target.mFeedbackImg = null;
    target.mFeedbackSubmitTv = null;

    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mFeedbackTypeLinerView.setOnClickListener(null);
    mFeedbackTypeLinerView = null;
    mFeedbackImgView.setOnClickListener(null);
    mFeedbackImgView = null;
    mFeedbackSubmitTvView.setOnClickListener(null);
    mFeedbackSubmitTvView = null;

    this.target = null;
  }
}
