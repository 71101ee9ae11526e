package com.norvefen.arts.study.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
    private static final String[] RANK_KEYS = {"week", "month"};

    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private TextView emptyHint;
    private TextView emptyRetry;
    private HonorAdapter honorAdapter;
    private String rankKey = RANK_KEYS[0];
    private boolean isRefresh;
    private int currentPage;
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_honor);
    }

    @Override
    protected HonorPresenter createPresenter() {
        return new HonorPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("荣誉榜");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mEmptyView = findViewById(R.id.mEmpty_view);
        emptyHint = findViewById(R.id.empty_hint);
        emptyRetry = findViewById(R.id.empty_retry);
        RecyclerView recy = findViewById(R.id.mHonor_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        honorAdapter = new HonorAdapter(R.layout.item_honor, null);
        recy.setAdapter(honorAdapter);
        TabLayout tabs = findViewById(R.id.mHonor_tab);
        tabs.addTab(tabs.newTab().setText(R.string.mineb_honor_week));
        tabs.addTab(tabs.newTab().setText(R.string.mineb_honor_month));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                rankKey = RANK_KEYS[tab.getPosition()];
                load();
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
        emptyRetry.setOnClickListener(v -> load());
        load();
    }

    @Override
    protected void initData() {
    }

    private void load() {
        boolean online = NetUtils.hasNetwork(this);
        mRefreshLayout.setVisibility(online ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(online ? View.GONE : View.VISIBLE);
        if (online) {
            mRefreshLayout.autoRefresh();
        } else {
            emptyHint.setText(R.string.network_not_available);
            emptyRetry.setVisibility(View.VISIBLE);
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
        List<HonorBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        if (bean.getPagination().getTotalRows() == 0) {
            honorAdapter.setNewData(null);
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.no_data);
            emptyRetry.setVisibility(View.INVISIBLE);
        } else if (isRefresh) {
            honorAdapter.setNewData(resultList);
        } else if (resultList != null) {
            honorAdapter.addData(resultList);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        if (++currentPage <= totalPage) {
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
}
