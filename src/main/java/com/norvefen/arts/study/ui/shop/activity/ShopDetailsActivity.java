/*
 * Shows one headwear, fetched by the "id" extra, as a single page built by ShopAdapter, together
 * with its validity period and an exchange button. initData requests it through ShopPresenter.
 * getShopHeadwear draws it into the frame, and a successful exchange calls initData again, so the
 * page then shows what the server returns.
 */
package com.norvefen.arts.study.ui.shop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.shop.adapter.ShopAdapter;
import com.norvefen.arts.study.ui.shop.bean.ShopBean;
import com.norvefen.arts.study.ui.shop.presenter.ShopPresenter;
import com.norvefen.arts.study.ui.shop.view.ShopView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

/**
 * 商品详情: one headwear ("id", as text), opened from the exchange records; it can be exchanged again.
 */
public class ShopDetailsActivity extends BaseMvpActivity<ShopView, ShopPresenter> implements ShopView {
    private FrameLayout mShopDetailsFrame;
    private TextView mShopDetailsValidTv;
    private View mShopDetailsConvertTv;
    private ShopAdapter shopAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_details);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("商品详情");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        mShopDetailsFrame = findViewById(R.id.mShop_details_frame);
        mShopDetailsValidTv = findViewById(R.id.mShop_details_valid_tv);
        mShopDetailsConvertTv = findViewById(R.id.mShop_details_convert_tv);
        shopAdapter = new ShopAdapter(R.layout.item_shop, null);
        // The exchange uses the first and only loaded item, passing the same values as the shop
        // screen does.
        mShopDetailsConvertTv.setOnClickListener(v -> {
            if (!shopAdapter.getData().isEmpty()) {
                ShopBean.PaginationBean.ResultListBean item = shopAdapter.getData().get(0);
                mPresenter.convertHeadwear(item.getId(), Integer.parseInt(item.getRequireScore()), false,
                        item.isIsExchangeable(), item.getGiftScore(), item.getValidDay());
            }
        });
    }

    @Override
    protected void initData() {
        showProgress();
        // The query carries just the id; singletonMap gives a fixed one-entry map.
        mPresenter.shopHeadwear(Collections.singletonMap("vo.id", getIntent().getStringExtra("id")));
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在加载...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void getShopHeadwear(ShopBean bean) {
        List<ShopBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        // An empty reply shows no_data in the validity text and leaves the frame as it was.
        if (resultList.isEmpty()) {
            mShopDetailsValidTv.setText(R.string.no_data);
            return;
        }
        shopAdapter.setNewData(resultList);
        ShopBean.PaginationBean.ResultListBean item = resultList.get(0);
        // The adapter's item view is reused, so this page looks the same as the one in the shop
        // pager.
        BaseViewHolder holder = shopAdapter.onCreateViewHolder(mShopDetailsFrame, 0);
        shopAdapter.onBindViewHolder(holder, 0);
        // The old view is cleared first, because every reload after an exchange would otherwise
        // stack a second copy in the frame.
        mShopDetailsFrame.removeAllViews();
        mShopDetailsFrame.addView(holder.itemView);
        // A positive validDay shows the number of days; 0 or less shows the "forever" text.
        mShopDetailsValidTv.setText(item.getValidDay() > 0 ? getString(R.string.shop_valid_day, item.getValidDay())
                : getString(R.string.shop_valid_forever));
        // INVISIBLE hides the button but keeps its space, so the layout does not shift.
        mShopDetailsConvertTv.setVisibility(item.isIsExchangeable() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void convertHeadwear(ResponseBase bean) {
        ToastUtil.customMsgToastShort(this, "兑换成功");
        initData();
    }
}
