/*
 * Wires HeroesDetailsActivity to its layout. The constructor finds each bound id in the source
 * view, casts it to the field's type and stores it on the target. For the three click views it
 * also installs a debouncing listener that forwards to target.onClick. Those three views are kept
 * in this object's own fields so unbind can detach their listeners, then unbind nulls every bound
 * field and the target; a second unbind throws.
 */
package com.norvefen.arts.study.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HeroesDetailsActivity_ViewBinding<T extends HeroesDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated call.
   */
  protected T target;

  /**
   * Click-bound views, held only so unbind can remove their listeners later.
   */
  private View mGobackImgView;

  private View mHeroesSurveyImgView;

  private View mHeroesDynamicImgView;

  /**
   * Must run on the UI thread. A missing id makes findRequiredView throw, and castView fails if
   * the view is not of the expected class, so the layout must hold every bound id with a matching
   * type.
   */
  @UiThread
  public HeroesDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    mGobackImgView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // then calls the activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
    target.mHeroesPhotoImg = Utils.findRequiredViewAsType(source, R.id.mHeroes_photo_img, "field 'mHeroesPhotoImg'", RoundedImageView.class);
    target.mHeroesNameTv = Utils.findRequiredViewAsType(source, R.id.mHeroes_name_tv, "field 'mHeroesNameTv'", TextView.class);
    target.mHeroesFrogTv = Utils.findRequiredViewAsType(source, R.id.mHeroes_frog_tv, "field 'mHeroesFrogTv'", TextView.class);
    target.mHeroesRankingTv = Utils.findRequiredViewAsType(source, R.id.mHeroes_ranking_tv, "field 'mHeroesRankingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mHeroes_survey_img, "field 'mHeroesSurveyImg' and method 'onClick'");
    target.mHeroesSurveyImg = Utils.castView(view, R.id.mHeroes_survey_img, "field 'mHeroesSurveyImg'", ImageView.class);
    mHeroesSurveyImgView = view;
    // Same pattern for the survey tab icon; all three listeners share the activity's single
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHeroes_dynamic_img, "field 'mHeroesDynamicImg' and method 'onClick'");
    target.mHeroesDynamicImg = Utils.castView(view, R.id.mHeroes_dynamic_img, "field 'mHeroesDynamicImg'", ImageView.class);
    mHeroesDynamicImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHeroesViewpager = Utils.findRequiredViewAsType(source, R.id.mHeroes_viewpager, "field 'mHeroesViewpager'", ViewPager.class);
    target.mHeroesHeadwearImg = Utils.findRequiredViewAsType(source, R.id.mHeroes_headwear_img, "field 'mHeroesHeadwearImg'", ImageView.class);
  }

  /**
   * Subclasses overriding unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking first stops a second call from reaching the view fields below, which would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mLiner = null;
    target.mHeroesPhotoImg = null;
    target.mHeroesNameTv = null;
    target.mHeroesFrogTv = null;
    target.mHeroesRankingTv = null;
    target.mHeroesSurveyImg = null;
    target.mHeroesDynamicImg = null;
    target.mHeroesViewpager = null;
    target.mHeroesHeadwearImg = null;

    // Listeners are detached so these views no longer hold a reference back to the activity
    // through target.
    mGobackImgView.setOnClickListener(null);
    mGobackImgView = null;
    mHeroesSurveyImgView.setOnClickListener(null);
    mHeroesSurveyImgView = null;
    mHeroesDynamicImgView.setOnClickListener(null);
    mHeroesDynamicImgView = null;

    this.target = null;
  }
}
