package com.norvefen.arts.study.ui.main.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.main.bean.SeniorityFragmentBean;
import com.norvefen.arts.study.ui.main.bean.SeniorityFragmentBean.PaginationBean.ResultListBean;
import com.norvefen.arts.study.ui.main.presenter.SeniorityPresenter;
import com.norvefen.arts.study.ui.main.view.SeniorityFragmentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The hero ranking, ten a page; a row opens its details.
 */
public class SeniorityActivity extends BaseMvpActivity<SeniorityFragmentView, SeniorityPresenter>
        implements SeniorityFragmentView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<ResultListBean, BaseViewHolder> adapter;
    private int currentPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_seniority);
    }

    @Override
    protected SeniorityPresenter createPresenter() {
        return new SeniorityPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("英雄榜");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<ResultListBean, BaseViewHolder>(R.layout.item_balance, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                helper.setText(R.id.mBalance_name_tv, item.getStudentName())
                        .setText(R.id.mBalance_time_tv, item.getRankSort())
                        .setText(R.id.mBalance_cost_tv, item.getRankPoint());
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> startActivity(
                new Intent(this, HeroesDetailsActivity.class).putExtra("id", adapter.getItem(position).getId())));
        RecyclerView list = findViewById(R.id.mCourse_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        ((TextView) findViewById(R.id.empty_hint)).setText(R.string.no_data);
        findViewById(R.id.empty_retry).setVisibility(View.INVISIBLE);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 0;
        mPresenter.rankList(currentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currentPage = adapter.getItemCount() / 10;
        mPresenter.rankList(currentPage);
    }

    @Override
    public void getRankList(SeniorityFragmentBean bean) {
        if (currentPage == 0) {
            adapter.setNewData(bean.getPagination().getResultList());
        } else {
            adapter.addData(bean.getPagination().getResultList());
        }
        mRefreshLayout.setNoMoreData(adapter.getItemCount() >= bean.getPagination().getTotalRows());
        findViewById(R.id.mEmpty_view).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
