/*
 * Binds the views of a MineFragment found under source. For each id it looks up the required view,
 * casts it and assigns it to the matching field on target. For each clickable view it also keeps
 * the view in a private field and attaches a debouncing listener that forwards to target.onClick.
 * unbind reverses this: it nulls the target's fields, removes each listener and drops the held
 * views, then clears target so that a second unbind throws.
 */
package com.norvefen.arts.study.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.views.ContourTextView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and the null check in
   * unbind relies on it.
   */
  protected T target;

  /**
   * Each private View field here holds one clickable view, so unbind can detach its listener even
   * after target's fields are nulled.
   */
  private View mMineSwitchImgView;

  private View mMineNameRelatView;

  private View mMineWabiTvView;

  private View mMinePlayerTvView;

  private View mMineAwardTvView;

  private View mMineCollectTvView;

  private View mMineOpinionTvView;

  private View mMineTimeTvView;

  private View mMineSettingsTvView;

  private View mMineRecommendTvView;

  private View mMineFrogLinerView;

  private View mMineNoticeLinearView;

  private View mMineHeadwearImgView;

  private View mMinePriceLinerView;

  private View mMineRecordTvView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every lookup. findRequiredView fails with the given description when the
    // id is missing, so a field is never left null.
    View view;
    // The description names both the field and the onClick method, because this view serves as
    // both.
    view = Utils.findRequiredView(source, R.id.mMine_switch_img, "field 'mMineSwitchImg' and method 'onClick'");
    // castView checks the found view against ImageView and fails with the field description if it
    // is another type.
    target.mMineSwitchImg = Utils.castView(view, R.id.mMine_switch_img, "field 'mMineSwitchImg'", ImageView.class);
    mMineSwitchImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so that the single target.onClick can tell which view was
        // pressed.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_name_relat, "field 'mMineNameRelat' and method 'onClick'");
    target.mMineNameRelat = Utils.castView(view, R.id.mMine_name_relat, "field 'mMineNameRelat'", LinearLayout.class);
    mMineNameRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views bound only as fields, with no click handling, are looked up and cast in one call and
    // are not held here.
    target.mMinePhotoImg = Utils.findRequiredViewAsType(source, R.id.mMine_photo_img, "field 'mMinePhotoImg'", ImageView.class);
    target.mMineLabel = Utils.findRequiredViewAsType(source, R.id.mMine_label, "field 'mMineLabel'", ImageView.class);
    // The headwear image is clickable, unlike the photo and the label bound just above it.
    view = Utils.findRequiredView(source, R.id.mMine_headwear_img, "field 'mMineHeadwearImg' and method 'onClick'");
    target.mMineHeadwearImg = Utils.castView(view, R.id.mMine_headwear_img, "field 'mMineHeadwearImg'", ImageView.class);
    mMineHeadwearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Plain text fields with no listener, so this class does not hold them.
    target.mMineNameTv = Utils.findRequiredViewAsType(source, R.id.mMine_name_tv, "field 'mMineNameTv'", TextView.class);
    target.mMineAddressTv = Utils.findRequiredViewAsType(source, R.id.mMine_address_tv, "field 'mMineAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMine_wabi_tv, "field 'mMineWabiTv' and method 'onClick'");
    // ContourTextView for these entries; castView fails if the view is of any other class.
    target.mMineWabiTv = Utils.castView(view, R.id.mMine_wabi_tv, "field 'mMineWabiTv'", ContourTextView.class);
    mMineWabiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_player_tv, "field 'mMinePlayerTv' and method 'onClick'");
    target.mMinePlayerTv = Utils.castView(view, R.id.mMine_player_tv, "field 'mMinePlayerTv'", ContourTextView.class);
    mMinePlayerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_award_tv, "field 'mMineAwardTv' and method 'onClick'");
    target.mMineAwardTv = Utils.castView(view, R.id.mMine_award_tv, "field 'mMineAwardTv'", ContourTextView.class);
    mMineAwardTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_collect_tv, "field 'mMineCollectTv' and method 'onClick'");
    target.mMineCollectTv = Utils.castView(view, R.id.mMine_collect_tv, "field 'mMineCollectTv'", ContourTextView.class);
    mMineCollectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_opinion_tv, "field 'mMineOpinionTv' and method 'onClick'");
    target.mMineOpinionTv = Utils.castView(view, R.id.mMine_opinion_tv, "field 'mMineOpinionTv'", ContourTextView.class);
    mMineOpinionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_time_tv, "field 'mMineTimeTv' and method 'onClick'");
    target.mMineTimeTv = Utils.castView(view, R.id.mMine_time_tv, "field 'mMineTimeTv'", ContourTextView.class);
    mMineTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_settings_tv, "field 'mMineSettingsTv' and method 'onClick'");
    target.mMineSettingsTv = Utils.castView(view, R.id.mMine_settings_tv, "field 'mMineSettingsTv'", ContourTextView.class);
    mMineSettingsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMine_recommend_tv, "field 'mMineRecommendTv' and method 'onClick'");
    target.mMineRecommendTv = Utils.castView(view, R.id.mMine_recommend_tv, "field 'mMineRecommendTv'", ContourTextView.class);
    mMineRecommendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mMineFrogTv is bound without a listener, while mMineFrogLiner, bound next, is the one that
    // takes clicks; the notice and price pairs below follow the same split.
    target.mMineFrogTv = Utils.findRequiredViewAsType(source, R.id.mMine_frog_tv, "field 'mMineFrogTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMine_frog_liner, "field 'mMineFrogLiner' and method 'onClick'");
    target.mMineFrogLiner = Utils.castView(view, R.id.mMine_frog_liner, "field 'mMineFrogLiner'", LinearLayout.class);
    mMineFrogLinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMineNoticeTv = Utils.findRequiredViewAsType(source, R.id.mMine_notice_tv, "field 'mMineNoticeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMine_notice_linear, "field 'mMineNoticeLinear' and method 'onClick'");
    target.mMineNoticeLinear = Utils.castView(view, R.id.mMine_notice_linear, "field 'mMineNoticeLinear'", LinearLayout.class);
    mMineNoticeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMinePriceTv = Utils.findRequiredViewAsType(source, R.id.mMine_price_tv, "field 'mMinePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMine_price_liner, "field 'mMinePriceLiner' and method 'onClick'");
    target.mMinePriceLiner = Utils.castView(view, R.id.mMine_price_liner, "field 'mMinePriceLiner'", LinearLayout.class);
    mMinePriceLinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mMine_record_tv gets a click listener but no field on target, so only the private view field
    // holds it.
    view = Utils.findRequiredView(source, R.id.mMine_record_tv, "method 'onClick'");
    mMineRecordTvView = view;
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
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each of the 21 fields the constructor set, so the fragment keeps no views once they
    // are gone.
    target.mMineSwitchImg = null;
    target.mMineNameRelat = null;
    target.mMinePhotoImg = null;
    target.mMineLabel = null;
    target.mMineHeadwearImg = null;
    target.mMineNameTv = null;
    target.mMineAddressTv = null;
    target.mMineWabiTv = null;
    target.mMinePlayerTv = null;
    target.mMineAwardTv = null;
    target.mMineCollectTv = null;
    target.mMineOpinionTv = null;
    target.mMineTimeTv = null;
    target.mMineSettingsTv = null;
    target.mMineRecommendTv = null;
    target.mMineFrogTv = null;
    target.mMineFrogLiner = null;
    target.mMineNoticeTv = null;
    target.mMineNoticeLinear = null;
    target.mMinePriceTv = null;
    target.mMinePriceLiner = null;

    // Each of the 15 held views loses its listener before it is dropped, so no click can reach the
    // fragment after unbinding. The order here differs from the binding order, but the list is the
    // same.
    mMineSwitchImgView.setOnClickListener(null);
    mMineSwitchImgView = null;
    mMineNameRelatView.setOnClickListener(null);
    mMineNameRelatView = null;
    mMineWabiTvView.setOnClickListener(null);
    mMineWabiTvView = null;
    mMinePlayerTvView.setOnClickListener(null);
    mMinePlayerTvView = null;
    mMineAwardTvView.setOnClickListener(null);
    mMineAwardTvView = null;
    mMineCollectTvView.setOnClickListener(null);
    mMineCollectTvView = null;
    mMineOpinionTvView.setOnClickListener(null);
    mMineOpinionTvView = null;
    mMineTimeTvView.setOnClickListener(null);
    mMineTimeTvView = null;
    mMineSettingsTvView.setOnClickListener(null);
    mMineSettingsTvView = null;
    mMineRecommendTvView.setOnClickListener(null);
    mMineRecommendTvView = null;
    mMineFrogLinerView.setOnClickListener(null);
    mMineFrogLinerView = null;
    mMineNoticeLinearView.setOnClickListener(null);
    mMineNoticeLinearView = null;
    mMineHeadwearImgView.setOnClickListener(null);
    mMineHeadwearImgView = null;
    mMinePriceLinerView.setOnClickListener(null);
    mMinePriceLinerView = null;
    mMineRecordTvView.setOnClickListener(null);
    mMineRecordTvView = null;

    // Cleared last, which also arms the check at the top against repeat calls.
    this.target = null;
  }
}
