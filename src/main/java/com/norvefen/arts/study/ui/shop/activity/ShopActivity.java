package com.norvefen.arts.study.ui.shop.activity;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.shop.adapter.ShopAdapter;
import com.norvefen.arts.study.ui.shop.bean.ShopBean;
import com.norvefen.arts.study.ui.shop.presenter.ShopPresenter;
import com.norvefen.arts.study.ui.shop.transformer.ScaleInTransformer;
import com.norvefen.arts.study.ui.shop.view.ShopView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.utils.NetUtils;
import com.plw.student.lib.utils.ToastUtil;
import com.plw.student.lib.utils.UserInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蛙币商城: the exchangeable headwear, one per page of a ViewPager, and the frog coins left ("price").
 */
public class ShopActivity extends BaseMvpActivity<ShopView, ShopPresenter> implements ShopView {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mShop_price_num_tv)
    TextView mShopPriceNumTv;
    @BindView(R.id.mShop_content_liner)
    LinearLayout mShopContentLiner;
    @BindView(R.id.mShop_viewpager)
    ViewPager mShopViewpager;
    @BindView(R.id.mShop_convert_tv)
    TextView mShopConvertTv;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private ShopAdapter shopAdapter;
    private ShopPagerAdapter pagerAdapter;
    /**
     * Frog coins left: the "price" extra, or the stored user's when the caller sends none.
     */
    private int price;
    private int totalRows;
    private boolean isLoadMore = false;
    /**
     * The headwear of the exchange in flight; its price leaves the coins once the server agrees.
     */
    private ShopBean.PaginationBean.ResultListBean converting;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("蛙币商城");
        mHeaderRightImg.setVisibility(View.VISIBLE);
        mHeaderRightImg.setImageResource(android.R.drawable.ic_menu_recent_history);
        mHeaderRightImg.setContentDescription(getString(R.string.mineb_records));
        price = getIntent().getIntExtra("price", userCoins());
        showPrice();
        shopAdapter = new ShopAdapter(R.layout.item_shop, null);
        pagerAdapter = new ShopPagerAdapter();
        mShopViewpager.setPageTransformer(false, new ScaleInTransformer());
        mShopViewpager.setOffscreenPageLimit(2);
        mShopViewpager.setAdapter(pagerAdapter);
        mShopViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The next page of headwear is asked for when the last one loaded comes into view.
                if (position == shopAdapter.getData().size() - 1 && shopAdapter.getData().size() < totalRows && !isLoadMore) {
                    isLoadMore = true;
                    loadHeadwear(shopAdapter.getData().size(), 10);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!NetUtils.hasNetwork(this)) {
            showErrorView();
        } else {
            showProgress();
            loadHeadwear(0, 10);
        }
    }

    private int userCoins() {
        UserInfo userInfo = UserInstance.instance.getUserInfo();
        if (userInfo == null || userInfo.getStudentInfo() == null) {
            return 0;
        }
        return userInfo.getStudentInfo().getScore() - userInfo.getStudentInfo().getCostScore();
    }

    private void showPrice() {
        mShopPriceNumTv.setText(getString(R.string.mineb_shop_coins, price));
    }

    private void loadHeadwear(int currentRows, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentRows", currentRows + "");
        params.put("page.pageSize", pageSize + "");
        mPresenter.shopHeadwear(params);
    }

    @OnClick({R.id.mGobackImg, R.id.mHeader_right_img, R.id.mShop_convert_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mHeader_right_img:
                startActivity(ConvertActivity.class);
                break;
            case R.id.mShop_convert_tv:
                if (shopAdapter.getData().isEmpty()) {
                    return;
                }
                converting = shopAdapter.getData().get(mShopViewpager.getCurrentItem());
                // The server checks the coins; a refused exchange only ends the progress.
                mPresenter.convertHeadwear(converting.getId(), Integer.parseInt(converting.getRequireScore()), false,
                        converting.isIsExchangeable(), converting.getGiftScore(), converting.getValidDay());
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
        boolean more = isLoadMore;
        isLoadMore = false;
        if (bean == null || bean.getPagination() == null) {
            return;
        }
        totalRows = bean.getPagination().getTotalRows();
        if (totalRows == 0) {
            showEmptyView();
            return;
        }
        List<ShopBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        if (resultList == null) {
            return;
        }
        int current = mShopViewpager.getCurrentItem();
        if (more) {
            shopAdapter.addData(resultList);
        } else {
            shopAdapter.setNewData(resultList);
        }
        pagerAdapter.notifyDataSetChanged();
        mShopViewpager.setCurrentItem(Math.min(current, resultList.size() - 1), false);
    }

    @Override
    public void convertHeadwear(ResponseBase bean) {
        ToastUtil.customMsgToastShort(this, "兑换成功");
        price -= Integer.parseInt(converting.getRequireScore());
        showPrice();
        // Reloads what is shown, so the exchange counts include this one.
        loadHeadwear(0, Math.max(10, shopAdapter.getData().size()));
    }

    private void showErrorView() {
        mShopContentLiner.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.network_not_available);
        emptyRetry.setVisibility(View.VISIBLE);
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.hasNetwork(ShopActivity.this)) {
                    mShopContentLiner.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    showProgress();
                    loadHeadwear(0, 10);
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showEmptyView() {
        shopAdapter.setNewData(null);
        pagerAdapter.notifyDataSetChanged();
        mShopContentLiner.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }

    /**
     * One page per headwear; ShopAdapter makes and fills each page's view.
     */
    private class ShopPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return shopAdapter.getData().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseViewHolder holder = shopAdapter.onCreateViewHolder(container, 0);
            shopAdapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are made again after every load, so the counts shown are the server's.
            return POSITION_NONE;
        }
    }
}
