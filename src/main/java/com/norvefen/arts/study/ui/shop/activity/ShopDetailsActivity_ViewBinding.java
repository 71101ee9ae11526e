package com.norvefen.arts.study.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

/**
 * Binds ShopDetailsActivity's views and sends the back and exchange clicks to its onClick.
 */
public class ShopDetailsActivity_ViewBinding<T extends ShopDetailsActivity> implements Unbinder {
  protected T target;

  private View goBackView;

  private View convertView;

  @UiThread
  public ShopDetailsActivity_ViewBinding(final T target, View source) {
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
    target.mShopDetailsFrame = Utils.findRequiredViewAsType(source, R.id.mShop_details_frame, "field 'mShopDetailsFrame'", FrameLayout.class);
    target.mShopDetailsValidTv = Utils.findRequiredViewAsType(source, R.id.mShop_details_valid_tv, "field 'mShopDetailsValidTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mShop_details_convert_tv, "field 'mShopDetailsConvertTv' and method 'onClick'");
    target.mShopDetailsConvertTv = Utils.castView(view, R.id.mShop_details_convert_tv, "field 'mShopDetailsConvertTv'", TextView.class);
    convertView = view;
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
    target.mShopDetailsFrame = null;
    target.mShopDetailsValidTv = null;
    target.mShopDetailsConvertTv = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
    convertView.setOnClickListener(null);
    convertView = null;

    this.target = null;
  }
}
