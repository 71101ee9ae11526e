package com.norvefen.arts.study.ui.mine.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.adapter.WorkshopAdapter;
import com.norvefen.arts.study.ui.mine.bean.WorkshopBean;
import com.norvefen.arts.study.ui.mine.presenter.WorkshopPresenter;
import com.norvefen.arts.study.ui.mine.view.WorkshopView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.NetUtils;
import com.plw.student.lib.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 装扮: the student's headwear in a grid ("randName" is the student's level); a tap wears one.
 */
public class WorkshopActivity extends BaseMvpActivity<WorkshopView, WorkshopPresenter> implements WorkshopView,
        OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private TextView emptyHint;
    private TextView emptyRetry;
    private WorkshopAdapter workshopAdapter;
    private boolean isRefresh;
    private int currentPage;
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_workshop);
    }

    @Override
    protected WorkshopPresenter createPresenter() {
        return new WorkshopPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("装扮");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.mWorkshop_level_tv)).setText(getString(R.string.mineb_workshop_level,
                "" + getIntent().getStringExtra("randName")));
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mEmptyView = findViewById(R.id.mEmpty_view);
        emptyHint = findViewById(R.id.empty_hint);
        emptyRetry = findViewById(R.id.empty_retry);
        RecyclerView recy = findViewById(R.id.mWorkshop_recy);
        recy.setLayoutManager(new GridLayoutManager(this, 3));
        workshopAdapter = new WorkshopAdapter(R.layout.item_workshop, null);
        recy.setAdapter(workshopAdapter);
        workshopAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkshopBean.PaginationBean.ResultListBean item = workshopAdapter.getData().get(position);
            if (!item.isIsUse()) {
                mPresenter.updateHeadwear(item.getId(), item.getHeadwearId());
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
        LoadingDialog.showDialogForLoading(this, "正在加载...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void getHeadwear(WorkshopBean bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        totalPage = bean.getPagination().getTotalRows() / 10;
        List<WorkshopBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        if (bean.getPagination().getTotalRows() == 0) {
            workshopAdapter.setNewData(null);
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.no_data);
            emptyRetry.setVisibility(View.INVISIBLE);
        } else if (isRefresh) {
            workshopAdapter.setNewData(resultList);
        } else if (resultList != null) {
            workshopAdapter.addData(resultList);
        }
    }

    @Override
    public void getUpdateHeadwear(ResponseBase data) {
        ToastUtil.customMsgToastShort(this, "装扮成功");
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        if (++currentPage <= totalPage) {
            mPresenter.loadMoreHeadwear(currentPage);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        mPresenter.headwear(currentPage);
    }
}
