package com.norvefen.arts.study.ui.mine.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.adapter.HonorAdapter;
import com.norvefen.arts.study.ui.mine.bean.HonorBean;
import com.norvefen.arts.study.ui.mine.presenter.HonorPresenter;
import com.norvefen.arts.study.ui.mine.view.HonorView;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 荣誉榜: the student's places on the weekly and monthly rank lists, one tab each.
 */
public class HonorActivity extends BaseMvpActivity<HonorView, HonorPresenter> implements HonorView,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * The rank lists of the tabs, by their vo.rankTypeNameEn.
     */
    private static final String[] RANK_KEYS = {"week", "month"};

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mHonor_tab)
    TabLayout mHonorTab;
    @BindView(R.id.mHonor_recy)
    RecyclerView mHonorRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private HonorAdapter honorAdapter;
    private String rankKey = RANK_KEYS[0];
    private boolean isRefresh = false;
    private int currentPage = 0;
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_honor);
    }

    @Override
    protected HonorPresenter createPresenter() {
        return new HonorPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("荣誉榜");
        mHonorRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        honorAdapter = new HonorAdapter(R.layout.item_honor, null);
        mHonorRecy.setAdapter(honorAdapter);
        mHonorTab.addTab(mHonorTab.newTab().setText(R.string.mineb_honor_week));
        mHonorTab.addTab(mHonorTab.newTab().setText(R.string.mineb_honor_month));
        mHonorTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                rankKey = RANK_KEYS[tab.getPosition()];
                showList();
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        if (!NetUtils.hasNetwork(this)) {
            showErrorView();
        } else {
            mRefreshLayout.autoRefresh();
        }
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
    public void getMineRankList(HonorBean bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        totalPage = bean.getPagination().getTotalRows() / 10;
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<HonorBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            if (resultList == null) return;
            if (isRefresh) {
                honorAdapter.setNewData(resultList);
            } else {
                honorAdapter.addData(resultList);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        if (currentPage <= totalPage) {
            mPresenter.loadMoreMineRankList(currentPage, rankKey);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        mPresenter.mineRankList(currentPage, rankKey);
    }

    private void showList() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.network_not_available);
        emptyRetry.setVisibility(View.VISIBLE);
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.hasNetwork(HonorActivity.this)) {
                    showList();
                    mRefreshLayout.autoRefresh();
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showEmptyView() {
        honorAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
