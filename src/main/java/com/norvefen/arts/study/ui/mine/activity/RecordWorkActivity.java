package com.norvefen.arts.study.ui.mine.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
    private static final int TAB_RECORDS = 0;
    private static final int TAB_WORKS = 1;

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mRecord_tab)
    TabLayout mRecordTab;
    @BindView(R.id.mRecord_recy)
    RecyclerView mRecordRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private CollectAdapter recordAdapter;
    private RecordWorkAdapter workAdapter;
    private int tab = TAB_RECORDS;
    private boolean isRefresh = false;
    private int currentPage = 0;
    private int totalPage;
    /**
     * Set while a delete is in flight: its end reloads the records.
     */
    private boolean deleting = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_record_work);
    }

    @Override
    protected RecordWorkPresenter createPresenter() {
        return new RecordWorkPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("练习记录");
        intiAdapter();
        mRecordTab.addTab(mRecordTab.newTab().setText(R.string.mineb_tab_records));
        mRecordTab.addTab(mRecordTab.newTab().setText(R.string.mineb_tab_works));
        mRecordTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                tab = selected.getPosition();
                mRecordRecy.setAdapter(tab == TAB_RECORDS ? recordAdapter : workAdapter);
                showList();
                mRefreshLayout.autoRefresh();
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
        if (!NetUtils.hasNetwork(this)) {
            showErrorView(R.string.network_not_available);
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    private void intiAdapter() {
        mRecordRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new CollectAdapter(R.layout.item_collect, null);
        workAdapter = new RecordWorkAdapter(R.layout.item_record_work, null);
        mRecordRecy.setAdapter(recordAdapter);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleting = true;
                mPresenter.deleteRecord("practice/FileUserRecord_delete?vo.id=" + recordAdapter.getData().get(position).getId());
            }
        });
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkBean.PaginationBean.ResultListBean work = workAdapter.getData().get(position);
                mPresenter.getHomeWrokDetais(work.getId(), true, work.getHomeWorkType());
            }
        });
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
        LoadingDialog.showDialogForLoading(this, "正在加载...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
        if (deleting) {
            deleting = false;
            showList();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void getCollectSongs(CollectBean bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A page of the other tab asked for before the switch is dropped.
        if (tab != TAB_RECORDS) {
            return;
        }
        totalPage = bean.getPagination().getTotalRows() / 10;
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<CollectBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            if (resultList == null) return;
            if (isRefresh) {
                recordAdapter.setNewData(resultList);
            } else {
                recordAdapter.addData(resultList);
            }
        }
    }

    @Override
    public void onLoadWorksSuccess(WorkBean bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (tab != TAB_WORKS) {
            return;
        }
        totalPage = bean.getPagination().getTotalRows() / 10;
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<WorkBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            if (resultList == null) return;
            if (isRefresh) {
                workAdapter.setNewData(resultList);
            } else {
                workAdapter.addData(resultList);
            }
        }
    }

    @Override
    public void getWorkDetails(WorkDetailsBean detailsBean) {
        StringBuilder details = new StringBuilder();
        details.append("老师：").append(detailsBean.getTeacherName());
        details.append("\n作业：").append(detailsBean.getHomeworkDescribe());
        details.append("\n布置时间：").append(detailsBean.getCreateTm());
        if (!TextUtils.isEmpty(detailsBean.getFinishTm())) {
            details.append("\n完成时间：").append(detailsBean.getFinishTm());
        }
        if (!TextUtils.isEmpty(detailsBean.getComment())) {
            details.append("\n老师点评：").append(detailsBean.getComment());
        }
        new AlertDialog.Builder(this).setTitle(detailsBean.getSongName())
                .setMessage(details.toString())
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onLoadError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        RecyclerView.Adapter adapter = tab == TAB_RECORDS ? recordAdapter : workAdapter;
        if (adapter.getItemCount() == 0) {
            showErrorView(R.string.mineb_load_failed);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        if (currentPage <= totalPage) {
            if (tab == TAB_RECORDS) {
                mPresenter.loadMoreRecord(currentPage);
            } else {
                mPresenter.loadMoreWorkList(currentPage);
            }
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        if (tab == TAB_RECORDS) {
            mPresenter.refreshRecord(currentPage);
        } else {
            mPresenter.getWorkList(currentPage);
        }
    }

    private void showList() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    private void showErrorView(int hint) {
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(hint);
        emptyRetry.setVisibility(View.VISIBLE);
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.hasNetwork(RecordWorkActivity.this)) {
                    showList();
                    mRefreshLayout.autoRefresh();
                } else {
                    showErrorView(R.string.network_not_available);
                }
            }
        });
    }

    private void showEmptyView() {
        if (tab == TAB_RECORDS) {
            recordAdapter.setNewData(null);
        } else {
            workAdapter.setNewData(null);
        }
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
