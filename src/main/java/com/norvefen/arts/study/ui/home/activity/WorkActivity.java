package com.norvefen.arts.study.ui.home.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.home.adapter.WorkAdapter;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;
import com.norvefen.arts.study.ui.home.presenter.WorkPresenter;
import com.norvefen.arts.study.ui.home.view.WorkView;
import com.plw.student.lib.utils.NetUtils;
import com.plw.student.lib.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The student's homework, ten a page; a row shows that homework's details in a dialog.
 */
public class WorkActivity extends BaseMvpActivity<WorkView, WorkPresenter> implements WorkView,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mWork_recy)
    RecyclerView mWorkRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private WorkAdapter workAdapter;
    private boolean isRefresh = false;
    /**
     * Pages are counted from 0; a refresh starts again at 0.
     */
    private int currentPage = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_work);
    }

    @Override
    protected WorkPresenter createPresenter() {
        return new WorkPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("作业");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mWorkRecy.setLayoutManager(manager);
        workAdapter = new WorkAdapter(R.layout.item_work, null);
        workAdapter.setOnItemClickListener(this);
        mWorkRecy.setAdapter(workAdapter);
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

    @OnClick(R.id.mGobackImg)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        mPresenter.homework(currentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        mPresenter.homework(currentPage);
    }

    @Override
    public void getHomework(WorkBean bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        WorkBean.PaginationBean pagination = bean.getPagination();
        if (pagination.getTotalRows() == 0) {
            showEmptyView();
            return;
        }
        if (mRefreshLayout.getVisibility() == View.GONE) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        List<WorkBean.PaginationBean.ResultListBean> resultList = pagination.getResultList();
        if (resultList != null) {
            if (isRefresh) {
                workAdapter.setNewData(resultList);
            } else {
                workAdapter.addData(resultList);
            }
        }
        mRefreshLayout.setNoMoreData(workAdapter.getData().size() >= pagination.getTotalRows());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        WorkBean.PaginationBean.ResultListBean item = workAdapter.getItem(position);
        mPresenter.homeWorkDetails(item.getId(), item.getHomeWorkType());
    }

    @Override
    public void getWorkDetails(WorkDetailsBean detailsBean) {
        StringBuilder message = new StringBuilder();
        message.append("作业内容：").append(detailsBean.getHomeworkDescribe())
                .append("\n布置老师：").append(detailsBean.getTeacherName())
                .append("\n布置时间：").append(detailsBean.getCreateTm());
        if (detailsBean.isIsFinish()) {
            message.append("\n完成时间：").append(detailsBean.getFinishTm());
        } else {
            message.append("\n状态：").append(getString(R.string.work_unfinished));
        }
        if (!TextUtils.isEmpty(detailsBean.getComment())) {
            message.append("\n老师点评：").append(detailsBean.getComment());
        }
        new AlertDialog.Builder(this)
                .setTitle(detailsBean.getSongName())
                .setMessage(message)
                .setPositiveButton(R.string.work_details_ok, null)
                .show();
    }

    @Override
    public void onLoadError(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (!isRefresh && currentPage > 0) {
            // The page was not loaded, so the next load-more asks for it again.
            currentPage--;
        }
        ToastUtil.customMsgToastShort(this, message);
    }

    private void showErrorView() {
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.network_not_available);
        emptyRetry.setVisibility(View.VISIBLE);
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.hasNetwork(WorkActivity.this)) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mRefreshLayout.autoRefresh();
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showEmptyView() {
        workAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
