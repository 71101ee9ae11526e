package com.norvefen.arts.study.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;
import com.norvefen.arts.study.ui.mine.adapter.CollectAdapter;
import com.norvefen.arts.study.ui.mine.adapter.RecordWorkAdapter;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;
import com.norvefen.arts.study.ui.mine.presenter.RecordWorkPresenter;
import com.norvefen.arts.study.ui.mine.view.RecordWorkView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 练习记录: two tabs, the student's play records (each can be deleted) and the student's finished
 * works (a tap shows a work's details); each paged.
 */
public class RecordWorkActivity extends BaseMvpActivity<RecordWorkView, RecordWorkPresenter> implements RecordWorkView,
        OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecordRecy;
    private View mEmptyView;
    private TextView emptyHint;
    private TextView emptyRetry;
    private CollectAdapter recordAdapter;
    private RecordWorkAdapter workAdapter;
    /**
     * The tab shown: 0 the play records, 1 the works.
     */
    private int tab;
    private boolean isRefresh;
    private int currentPage;
    private int totalPage;
    /**
     * Set while a delete is in flight: its end reloads the records.
     */
    private boolean deleting;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_record_work);
    }

    @Override
    protected RecordWorkPresenter createPresenter() {
        return new RecordWorkPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("练习记录");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mEmptyView = findViewById(R.id.mEmpty_view);
        emptyHint = findViewById(R.id.empty_hint);
        emptyRetry = findViewById(R.id.empty_retry);
        mRecordRecy = findViewById(R.id.mRecord_recy);
        mRecordRecy.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new CollectAdapter(R.layout.item_collect, null);
        workAdapter = new RecordWorkAdapter(R.layout.item_record_work, null);
        mRecordRecy.setAdapter(recordAdapter);
        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            deleting = true;
            mPresenter.deleteRecord("practice/FileUserRecord_delete?vo.id=" + recordAdapter.getData().get(position).getId());
        });
        workAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkBean.PaginationBean.ResultListBean work = workAdapter.getData().get(position);
            mPresenter.getHomeWrokDetais(work.getId(), true, work.getHomeWorkType());
        });
        TabLayout tabs = findViewById(R.id.mRecord_tab);
        tabs.addTab(tabs.newTab().setText(R.string.mineb_tab_records));
        tabs.addTab(tabs.newTab().setText(R.string.mineb_tab_works));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                tab = selected.getPosition();
                mRecordRecy.setAdapter(adapter());
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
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

    private BaseQuickAdapter adapter() {
        return tab == 0 ? recordAdapter : workAdapter;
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
        if (deleting) {
            deleting = false;
            load();
        }
    }

    @Override
    public void getCollectSongs(CollectBean bean) {
        show(0, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }

    @Override
    public void onLoadWorksSuccess(WorkBean bean) {
        show(1, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }

    /**
     * Shows a page of tab PAGE_TAB; a page of the other tab, asked for before a switch, is dropped.
     */
    @SuppressWarnings("unchecked")
    private void show(int pageTab, int totalRows, List<?> resultList) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (pageTab != tab) {
            return;
        }
        totalPage = totalRows / 10;
        if (totalRows == 0) {
            adapter().setNewData(null);
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.no_data);
            emptyRetry.setVisibility(View.INVISIBLE);
        } else if (isRefresh) {
            adapter().setNewData(resultList);
        } else if (resultList != null) {
            adapter().addData(resultList);
        }
    }

    @Override
    public void getWorkDetails(WorkDetailsBean detailsBean) {
        String details = "老师：" + detailsBean.getTeacherName() + "\n作业：" + detailsBean.getHomeworkDescribe()
                + "\n布置时间：" + detailsBean.getCreateTm();
        if (!TextUtils.isEmpty(detailsBean.getFinishTm())) {
            details += "\n完成时间：" + detailsBean.getFinishTm();
        }
        if (!TextUtils.isEmpty(detailsBean.getComment())) {
            details += "\n老师点评：" + detailsBean.getComment();
        }
        new AlertDialog.Builder(this).setTitle(detailsBean.getSongName()).setMessage(details)
                .setPositiveButton("确定", null).show();
    }

    @Override
    public void onLoadError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (adapter().getItemCount() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.mineb_load_failed);
            emptyRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        if (++currentPage > totalPage) {
            mRefreshLayout.finishLoadMore(500);
        } else if (tab == 0) {
            mPresenter.loadMoreRecord(currentPage);
        } else {
            mPresenter.loadMoreWorkList(currentPage);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        if (tab == 0) {
            mPresenter.refreshRecord(currentPage);
        } else {
            mPresenter.getWorkList(currentPage);
        }
    }
}
