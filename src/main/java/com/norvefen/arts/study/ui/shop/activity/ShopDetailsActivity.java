package com.norvefen.arts.study.ui.shop.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情: one headwear ("id", as text), opened from the exchange records; it can be exchanged again.
 */
public class ShopDetailsActivity extends BaseMvpActivity<ShopView, ShopPresenter> implements ShopView {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mShop_details_frame)
    FrameLayout mShopDetailsFrame;
    @BindView(R.id.mShop_details_valid_tv)
    TextView mShopDetailsValidTv;
    @BindView(R.id.mShop_details_convert_tv)
    TextView mShopDetailsConvertTv;

    private ShopAdapter shopAdapter;
    private String id;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_details);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("商品详情");
        id = getIntent().getStringExtra("id");
        shopAdapter = new ShopAdapter(R.layout.item_shop, null);
    }

    @Override
    protected void initData() {
        showProgress();
        loadHeadwear();
    }

    private void loadHeadwear() {
        Map<String, String> params = new HashMap<>();
        params.put("vo.id", id);
        mPresenter.shopHeadwear(params);
    }

    @OnClick({R.id.mGobackImg, R.id.mShop_details_convert_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mShop_details_convert_tv:
                if (shopAdapter.getData().isEmpty()) {
                    return;
                }
                ShopBean.PaginationBean.ResultListBean item = shopAdapter.getData().get(0);
                mPresenter.convertHeadwear(item.getId(), Integer.parseInt(item.getRequireScore()), false,
                        item.isIsExchangeable(), item.getGiftScore(), item.getValidDay());
                break;
            default:
                break;
        }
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
        if (bean == null || bean.getPagination() == null) {
            return;
        }
        List<ShopBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        if (resultList == null || resultList.isEmpty()) {
            mShopDetailsValidTv.setText(R.string.no_data);
            return;
        }
        shopAdapter.setNewData(resultList);
        ShopBean.PaginationBean.ResultListBean item = resultList.get(0);
        BaseViewHolder holder = shopAdapter.onCreateViewHolder(mShopDetailsFrame, 0);
        shopAdapter.onBindViewHolder(holder, 0);
        mShopDetailsFrame.removeAllViews();
        mShopDetailsFrame.addView(holder.itemView);
        if (item.getValidDay() > 0) {
            mShopDetailsValidTv.setText(getString(R.string.mineb_shop_valid_day, item.getValidDay()));
        } else {
            mShopDetailsValidTv.setText(R.string.mineb_shop_valid_forever);
        }
        mShopDetailsConvertTv.setVisibility(item.isIsExchangeable() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void convertHeadwear(ResponseBase bean) {
        ToastUtil.customMsgToastShort(this, "兑换成功");
        loadHeadwear();
    }
}
