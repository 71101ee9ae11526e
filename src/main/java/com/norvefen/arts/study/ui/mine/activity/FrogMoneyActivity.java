package com.norvefen.arts.study.ui.mine.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.adapter.FrogMoneyAdapter;
import com.norvefen.arts.study.ui.mine.bean.FrogMoneyBean;
import com.norvefen.arts.study.ui.mine.presenter.FrogMoneyPresenter;
import com.norvefen.arts.study.ui.mine.view.FrogMoneyView;
import com.norvefen.arts.study.utils.TimeUtils;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 蛙币明细: the frog coins gained and spent between two days (the last month at first), paged.
 */
public class FrogMoneyActivity extends BaseMvpActivity<FrogMoneyView, FrogMoneyPresenter> implements FrogMoneyView,
        OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private TextView emptyHint;
    private TextView emptyRetry;
    private FrogMoneyAdapter frogMoneyAdapter;
    private String startTime;
    private String endTime;
    private boolean isRefresh;
    private int currentPage;
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_frog_money);
    }

    @Override
    protected FrogMoneyPresenter createPresenter() {
        return new FrogMoneyPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("蛙币明细");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mEmptyView = findViewById(R.id.mEmpty_view);
        emptyHint = findViewById(R.id.empty_hint);
        emptyRetry = findViewById(R.id.empty_retry);
        RecyclerView recy = findViewById(R.id.mFrog_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        frogMoneyAdapter = new FrogMoneyAdapter(R.layout.item_frog_money, null);
        recy.setAdapter(frogMoneyAdapter);
        endTime = TimeUtils.currentTime();
        startTime = TimeUtils.getMonthAgo(endTime);
        TextView start = findViewById(R.id.mFrog_start_time);
        TextView end = findViewById(R.id.mFrog_end_time);
        start.setText(startTime);
        end.setText(endTime);
        start.setOnClickListener(v -> pickDate(start, false));
        end.setOnClickListener(v -> pickDate(end, true));
        findViewById(R.id.mFrog_search).setOnClickListener(v -> load());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        emptyRetry.setOnClickListener(v -> load());
        load();
    }

    @Override
    protected void initData() {
    }

    private void pickDate(TextView field, boolean isEnd) {
        DatePicker picker = new DatePicker(this);
        if (isEnd) {
            picker.setMinDate(TimeUtils.getDatelongMills(startTime, "yyyy-MM-dd"));
        }
        new AlertDialog.Builder(this).setView(picker).setTitle(isEnd ? "选择结束日期" : "选择开始日期")
                .setPositiveButton("确定", (dialog, which) -> {
                    String day = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
                    if (isEnd) {
                        endTime = day;
                    } else {
                        startTime = day;
                    }
                    field.setText(day);
                }).setNegativeButton("取消", null).show();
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
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void getBonusPoint(FrogMoneyBean bean) {
        totalPage = bean.getPagination().getTotalRows() / 10;
        List<FrogMoneyBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        if (bean.getPagination().getTotalRows() == 0) {
            frogMoneyAdapter.setNewData(null);
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.no_data);
            emptyRetry.setVisibility(View.INVISIBLE);
        } else if (isRefresh) {
            frogMoneyAdapter.setNewData(resultList);
        } else if (resultList != null) {
            frogMoneyAdapter.addData(resultList);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        if (++currentPage <= totalPage) {
            mPresenter.bonusPoint(currentPage, startTime, endTime);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        mPresenter.bonusPoint(currentPage, startTime, endTime);
    }
}
