/*
 * Binds HomeFragment's views. The constructor looks up each required view in the inflated layout
 * and assigns the three annotated fields. It also attaches a debouncing click listener to each
 * clickable view, forwarding to onClick or onOtherClick. Every view that gets a listener is also
 * kept in a field, so that unbind can detach its listener and clear all references. unbind works
 * once; a second call throws.
 */
package com.norvefen.arts.study.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.youth.banner.Banner;

/**
 * The type parameter lets a subclass of HomeFragment be bound through this class.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View mHomeMessageImgView;

  private View mHomeMessageYesImgView;

  private View mHomeWorkView;

  private View mHomeLessonView;

  private View mLayoutBanzouView;

  private View productionLyView;

  private View reportLyView;

  private View exampleLyView;

  private View meterLyView;

  private View courseWareLyView;

  private View offlineCourseLyView;

  private View elegantTvView;

  private View videoTvView;

  private View shopTvView;

  private View likeTvView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mHome_message_img, "field 'mHomeMessageImg' and method 'onClick'");
    // castView checks that the view really is an ImageButton before assigning the field.
    target.mHomeMessageImg = Utils.castView(view, R.id.mHome_message_img, "field 'mHomeMessageImg'", ImageButton.class);
    mHomeMessageImgView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHome_message_yes_img, "field 'mHomeMessageYesImg' and method 'onClick'");
    target.mHomeMessageYesImg = Utils.castView(view, R.id.mHome_message_yes_img, "field 'mHomeMessageYesImg'", ImageButton.class);
    mHomeMessageYesImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The banner is bound as a field only, with no listener, so no view reference is kept for it.
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.mHome_banner, "field 'mHomeBanner'", Banner.class);
    // From here on each view has a click method but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.mHome_work, "method 'onClick'");
    mHomeWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHome_lesson, "method 'onClick'");
    mHomeLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutBanzou, "method 'onClick'");
    mLayoutBanzouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.production_ly, "method 'onClick'");
    productionLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_ly, "method 'onClick'");
    reportLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.example_ly, "method 'onClick'");
    exampleLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.meter_ly, "method 'onClick'");
    meterLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_ware_ly, "method 'onClick'");
    courseWareLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_course_ly, "method 'onClick'");
    offlineCourseLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last four views forward to onOtherClick instead of onClick.
    view = Utils.findRequiredView(source, R.id.elegant_tv, "method 'onOtherClick'");
    elegantTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOtherClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_tv, "method 'onOtherClick'");
    videoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOtherClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tv, "method 'onOtherClick'");
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOtherClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_tv, "method 'onOtherClick'");
    likeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOtherClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a completed unbind, target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's field references are cleared so it no longer holds these views.
    target.mHomeMessageImg = null;
    target.mHomeMessageYesImg = null;
    target.mHomeBanner = null;

    // Each listener is removed before its reference is dropped, since every listener captures
    // target.
    mHomeMessageImgView.setOnClickListener(null);
    mHomeMessageImgView = null;
    mHomeMessageYesImgView.setOnClickListener(null);
    mHomeMessageYesImgView = null;
    mHomeWorkView.setOnClickListener(null);
    mHomeWorkView = null;
    mHomeLessonView.setOnClickListener(null);
    mHomeLessonView = null;
    mLayoutBanzouView.setOnClickListener(null);
    mLayoutBanzouView = null;
    productionLyView.setOnClickListener(null);
    productionLyView = null;
    reportLyView.setOnClickListener(null);
    reportLyView = null;
    exampleLyView.setOnClickListener(null);
    exampleLyView = null;
    meterLyView.setOnClickListener(null);
    meterLyView = null;
    courseWareLyView.setOnClickListener(null);
    courseWareLyView = null;
    offlineCourseLyView.setOnClickListener(null);
    offlineCourseLyView = null;
    elegantTvView.setOnClickListener(null);
    elegantTvView = null;
    videoTvView.setOnClickListener(null);
    videoTvView = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    likeTvView.setOnClickListener(null);
    likeTvView = null;

    // Clearing target last is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
