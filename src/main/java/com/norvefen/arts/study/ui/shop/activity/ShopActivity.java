/*
 * Shows the headwear that frog coins can buy, one per ViewPager page, and lets the user exchange
 * the one on screen. initData checks the network and asks ShopPresenter for the first ten rows,
 * and the presenter replies through getShopHeadwear and convertHeadwear. ShopAdapter holds the
 * loaded headwear and also builds every pager page, so its list and the pager must be notified
 * together. More rows load as the last page comes into view, and price is lowered locally after
 * each exchange before the shown rows are fetched again.
 */
package com.norvefen.arts.study.ui.shop.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
    private TextView mShopPriceNumTv;
    private View mShopContentLiner;
    private ViewPager mShopViewpager;
    private View mEmptyView;
    private TextView emptyHint;
    private TextView emptyRetry;
    private ShopAdapter shopAdapter;
    private ShopPagerAdapter pagerAdapter;
    /**
     * Frog coins left: the "price" extra, or the stored user's when the caller sends none.
     */
    private int price;
    /**
     * The server's total row count from the last reply, compared with the loaded count to decide
     * whether another page exists.
     */
    private int totalRows;
    /**
     * True from the moment a next page is requested until its reply arrives; it blocks duplicate
     * requests and tells getShopHeadwear to append instead of replace.
     */
    private boolean isLoadMore;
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

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("蛙币商城");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        ImageButton records = findViewById(R.id.mHeader_right_img);
        records.setVisibility(View.VISIBLE);
        records.setImageResource(android.R.drawable.ic_menu_recent_history);
        records.setContentDescription(getString(R.string.convert_records));
        records.setOnClickListener(v -> startActivity(ConvertActivity.class));
        mShopPriceNumTv = findViewById(R.id.mShop_price_num_tv);
        mShopContentLiner = findViewById(R.id.mShop_content_liner);
        mShopViewpager = findViewById(R.id.mShop_viewpager);
        mEmptyView = findViewById(R.id.mEmpty_view);
        emptyHint = findViewById(R.id.empty_hint);
        emptyRetry = findViewById(R.id.empty_retry);
        UserInfo userInfo = UserInstance.instance.getUserInfo();
        // When there is no extra, the coins left are score minus costScore; for example, 500 and
        // 120 give 380, and a missing user or student info gives 0.
        price = getIntent().getIntExtra("price", userInfo == null || userInfo.getStudentInfo() == null ? 0
                : userInfo.getStudentInfo().getScore() - userInfo.getStudentInfo().getCostScore());
        showPrice();
        shopAdapter = new ShopAdapter(R.layout.item_shop, null);
        pagerAdapter = new ShopPagerAdapter();
        mShopViewpager.setPageTransformer(false, new ScaleInTransformer());
        // Keeps two pages on each side of the current one alive, so neighbouring pages stay built
        // while the scale transform shows them.
        mShopViewpager.setOffscreenPageLimit(2);
        mShopViewpager.setAdapter(pagerAdapter);
        mShopViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the next page of headwear is asked for when the last one loaded comes into view
                int size = shopAdapter.getData().size();
                // For example, with 10 rows loaded of 25 in total, reaching position 9 requests
                // rows from offset 10, ten of them.
                if (position == size - 1 && size < totalRows && !isLoadMore) {
                    isLoadMore = true;
                    loadHeadwear(size, 10);
                }
            }
        });
        findViewById(R.id.mShop_convert_tv).setOnClickListener(v -> {
            if (!shopAdapter.getData().isEmpty()) {
                // The exchanged item is the pager's current page; it is kept in converting so that
                // convertHeadwear can deduct its price.
                converting = shopAdapter.getData().get(mShopViewpager.getCurrentItem());
                // requireScore is held as text and is parsed to an int here and again when the
                // coins are deducted.
                mPresenter.convertHeadwear(converting.getId(), Integer.parseInt(converting.getRequireScore()), false,
                        converting.isIsExchangeable(), converting.getGiftScore(), converting.getValidDay());
            }
        });
        // Retry runs the same network check and first load again.
        emptyRetry.setOnClickListener(v -> initData());
    }

    @Override
    protected void initData() {
        boolean online = NetUtils.hasNetwork(this);
        // Only one of the content and the empty view is visible at a time.
        mShopContentLiner.setVisibility(online ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(online ? View.GONE : View.VISIBLE);
        if (online) {
            showProgress();
            loadHeadwear(0, 10);
        } else {
            emptyHint.setText(R.string.network_not_available);
            emptyRetry.setVisibility(View.VISIBLE);
        }
    }

    private void showPrice() {
        mShopPriceNumTv.setText(getString(R.string.shop_coins, price));
    }

    private void loadHeadwear(int currentRows, int pageSize) {
        // The row offset and the page size are sent under the page.currentRows and page.pageSize
        // keys as strings.
        Map<String, String> params = new HashMap<>();
        params.put("page.currentRows", currentRows + "");
        params.put("page.pageSize", pageSize + "");
        mPresenter.shopHeadwear(params);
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
        // The flag is read before it is cleared, because it decides whether this reply appends or
        // replaces.
        boolean more = isLoadMore;
        isLoadMore = false;
        totalRows = bean.getPagination().getTotalRows();
        List<ShopBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        // With no rows on the server, the list is emptied and the empty view shows no_data; retry
        // is made INVISIBLE, which keeps its space in the layout.
        if (totalRows == 0) {
            shopAdapter.setNewData(null);
            pagerAdapter.notifyDataSetChanged();
            mShopContentLiner.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.no_data);
            emptyRetry.setVisibility(View.INVISIBLE);
            return;
        }
        int current = mShopViewpager.getCurrentItem();
        if (more) {
            shopAdapter.addData(resultList);
        } else {
            shopAdapter.setNewData(resultList);
        }
        pagerAdapter.notifyDataSetChanged();
        // Keeps the user on the same page where possible; for example, after a reload of 20 rows
        // while on page 15, min(15, 19) leaves page 15.
        mShopViewpager.setCurrentItem(Math.min(current, resultList.size() - 1), false);
    }

    @Override
    public void convertHeadwear(ResponseBase bean) {
        ToastUtil.customMsgToastShort(this, "兑换成功");
        // The coins are lowered locally by the exchanged item's price instead of being read back
        // from the server.
        price -= Integer.parseInt(converting.getRequireScore());
        showPrice();
        // reloads what is shown, so the exchange counts include this one
        loadHeadwear(0, Math.max(10, shopAdapter.getData().size()));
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
            // Each page is made through the adapter's own view holder with view type 0 and bound
            // at its position, so the pages look like the list items.
            BaseViewHolder holder = shopAdapter.onCreateViewHolder(container, 0);
            shopAdapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view when the pager lets it go beyond the offscreen limit.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // pages are made again after every load, so the counts shown are the server's
            return POSITION_NONE;
        }
    }
}
