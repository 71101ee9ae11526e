package com.norvefen.arts.study.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

/**
 * Binds ShopActivity's views and sends the back, records and exchange clicks to its onClick.
 */
public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  private View goBackView;

  private View recordsView;

  private View convertView;

  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
    target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mHeader_right_img, "field 'mHeaderRightImg' and method 'onClick'");
    target.mHeaderRightImg = Utils.castView(view, R.id.mHeader_right_img, "field 'mHeaderRightImg'", ImageButton.class);
    recordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLiner = Utils.findRequiredViewAsType(source, R.id.mLiner, "field 'mLiner'", LinearLayout.class);
    target.mShopPriceNumTv = Utils.findRequiredViewAsType(source, R.id.mShop_price_num_tv, "field 'mShopPriceNumTv'", TextView.class);
    target.mShopContentLiner = Utils.findRequiredViewAsType(source, R.id.mShop_content_liner, "field 'mShopContentLiner'", LinearLayout.class);
    target.mShopViewpager = Utils.findRequiredViewAsType(source, R.id.mShop_viewpager, "field 'mShopViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mShop_convert_tv, "field 'mShopConvertTv' and method 'onClick'");
    target.mShopConvertTv = Utils.castView(view, R.id.mShop_convert_tv, "field 'mShopConvertTv'", TextView.class);
    convertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEmptyView = Utils.findRequiredView(source, R.id.mEmpty_view, "field 'mEmptyView'");
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field 'emptyHint'", TextView.class);
    target.emptyRetry = Utils.findRequiredViewAsType(source, R.id.empty_retry, "field 'emptyRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGobackImg = null;
    target.mSeriesNoSale = null;
    target.mHeaderRightImg = null;
    target.mLiner = null;
    target.mShopPriceNumTv = null;
    target.mShopContentLiner = null;
    target.mShopViewpager = null;
    target.mShopConvertTv = null;
    target.mEmptyView = null;
    target.emptyHint = null;
    target.emptyRetry = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    recordsView.setOnClickListener(null);
    recordsView = null;
    convertView.setOnClickListener(null);
    convertView = null;

    this.target = null;
  }
}
