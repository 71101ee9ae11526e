/*
 * Shows a paged, pull-to-refresh list of exchange records and opens a shop details screen for a
 * tapped row. A refresh resets the page to 0 and asks ConvertPresenter for the first page. Each
 * load-more raises the page and asks for it, until the page passes the count derived from the last
 * response. getHeadwearRecord replaces the list after a refresh, appends to it after a load-more,
 * and switches to an empty view when there are no rows. Without a network the list is hidden
 * behind an error view whose retry button starts a refresh.
 */
package com.norvefen.arts.study.ui.shop.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.shop.adapter.ConvertAdapter;
import com.norvefen.arts.study.ui.shop.bean.ConvertBean;
import com.norvefen.arts.study.ui.shop.presenter.ConvertPresenter;
import com.norvefen.arts.study.ui.shop.view.ConvertView;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/*
 *Description:兑换记录
 */
public class ConvertActivity extends BaseMvpActivity<ConvertView, ConvertPresenter> implements ConvertView,
        OnRefreshListener, OnLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener {
    /**
     * These fields are assigned by ConvertActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mConvert_recy)
    RecyclerView mConvertRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;
    private ConvertAdapter convertAdapter;

    /**
     * Tells getHeadwearRecord whether to replace the list (true, set by onRefresh) or append to it
     * (false, set by onLoadMore).
     */
    private boolean isRefresh = false;
    private int currentPage = 0;
    /**
     * Recomputed from each response as totalRows / 10 with integer division, so 25 rows give 2 and
     * pages 0, 1 and 2 can be requested.
     */
    private int totalPage;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_convert);
    }

    @Override
    protected ConvertPresenter createPresenter() {
        return new ConvertPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("兑换记录");
        intiAdapter();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The listeners are set before autoRefresh so that the refresh it starts reaches
        // onRefresh; without a network no request is made at all.
        if (!NetUtils.hasNetwork(this)) {
            showErrorView();
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    private void intiAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mConvertRecy.setLayoutManager(manager);
        convertAdapter = new ConvertAdapter(R.layout.item_convert, null);
        mConvertRecy.setAdapter(convertAdapter);
        convertAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.mGobackImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getHeadwearRecord(ConvertBean bean) {
        // Both are ended because this one callback answers both refresh and load-more requests.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        totalPage = bean.getPagination().getTotalRows() / 10;
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<ConvertBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            // A null list leaves the adapter untouched; the refresh or load-more animation has
            // already been stopped above.
            if (resultList == null) return;
            if (isRefresh) {
                convertAdapter.setNewData(resultList);
            } else {
                convertAdapter.addData(resultList);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        // With 25 rows, totalPage is 2, so the first two load-mores request pages 1 and 2 and the
        // third only closes the footer after 500 ms. currentPage keeps rising until onRefresh sets
        // it back to 0.
        if (currentPage <= totalPage) {
            mPresenter.loadMoreHeadwearRecord(currentPage);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        mPresenter.headwearRecord(currentPage);
    }


    private void showErrorView() {
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.network_not_available);
        emptyRetry.setVisibility(View.VISIBLE);
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked again on each tap; if it is still missing, showErrorView
                // runs again and installs a new listener of the same kind.
                if (NetUtils.hasNetwork(ConvertActivity.this)) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mRefreshLayout.autoRefresh();
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showEmptyView() {//空数据处理
        // Empties the adapter. The retry button is only made invisible, so it still takes its
        // space, whereas the error view shows it.
        convertAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<ConvertBean.PaginationBean.ResultListBean> data = adapter.getData();
        Bundle bundle = new Bundle();
        // The headwear id of the tapped row is turned into a string and passed under the key "id"
        // to ShopDetailsActivity.
        bundle.putString("id", data.get(position).getHeadwearId() + "");
        startActivity(ShopDetailsActivity.class, bundle);
    }
}
