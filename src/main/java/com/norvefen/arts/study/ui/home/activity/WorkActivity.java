/*
 * Lists the student's homework with pull-to-refresh and load-more from SmartRefreshLayout. Both
 * gestures call homework(page) and set the isRefresh flag, which getHomework reads to replace the
 * list or append to it. autoRefresh starts the first load, so initData stays empty. Tapping a row
 * fetches its details, and getWorkDetails shows them in a dialog.
 */
package com.norvefen.arts.study.ui.home.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkBean.PaginationBean.ResultListBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;
import com.norvefen.arts.study.ui.home.presenter.WorkPresenter;
import com.norvefen.arts.study.ui.home.view.WorkView;
import com.plw.student.lib.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The student's homework, ten a page; a row shows its details in a dialog.
 */
public class WorkActivity extends BaseMvpActivity<WorkView, WorkPresenter> implements WorkView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<ResultListBean, BaseViewHolder> adapter;
    /**
     * Set just before each request and read when its reply arrives, to choose between replacing
     * and appending.
     */
    private boolean isRefresh;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_work);
    }

    @Override
    protected WorkPresenter createPresenter() {
        return new WorkPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("作业");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<ResultListBean, BaseViewHolder>(R.layout.item_work, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                helper.setText(R.id.mWork_song_tv, item.getSongName())
                        .setText(R.id.mWork_describe_tv, item.getHomeworkDescribe())
                        .setText(R.id.mWork_teacher_tv, item.getTeacherName())
                        .setText(R.id.mWork_time_tv, item.getCreateTm())
                        .setText(R.id.mWork_state_tv, item.isIsFinish() ? "已完成" : "未完成");
            }
        };
        // The details request needs both the item's id and its homework type.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> mPresenter.homeWorkDetails(
                adapter.getItem(position).getId(), adapter.getItem(position).getHomeWorkType()));
        RecyclerView list = findViewById(R.id.mWork_recy);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((TextView) findViewById(R.id.empty_hint)).setText(R.string.no_data);
        findViewById(R.id.empty_retry).setVisibility(View.INVISIBLE);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts the first load through onRefresh, so page 0 comes in with isRefresh set.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        mPresenter.homework(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The next page is the loaded count divided by ten, taking pages as ten rows numbered from
        // 0: with 20 rows loaded it asks for page 2.
        mPresenter.homework(adapter.getItemCount() / 10);
    }

    @Override
    public void getHomework(WorkBean bean) {
        if (isRefresh) {
            adapter.setNewData(bean.getPagination().getResultList());
        } else {
            adapter.addData(bean.getPagination().getResultList());
        }
        // No more data once the loaded rows reach the total, e.g. 30 loaded of 30.
        mRefreshLayout.setNoMoreData(adapter.getItemCount() >= bean.getPagination().getTotalRows());
        // With no rows, the list is hidden and the empty view shown instead.
        mRefreshLayout.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.mEmpty_view).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getWorkDetails(WorkDetailsBean details) {
        // The finish time shows only for finished work, and the comment line only when the comment
        // is non-empty; TextUtils.isEmpty also treats null as empty.
        String message = "作业内容：" + details.getHomeworkDescribe() + "\n布置老师：" + details.getTeacherName()
                + "\n布置时间：" + details.getCreateTm()
                + (details.isIsFinish() ? "\n完成时间：" + details.getFinishTm() : "\n状态：未完成")
                + (TextUtils.isEmpty(details.getComment()) ? "" : "\n老师点评：" + details.getComment());
        new AlertDialog.Builder(this).setTitle(details.getSongName()).setMessage(message)
                .setPositiveButton("知道了", null).show();
    }

    @Override
    public void onLoadError(String message) {
        // Load failures only toast; the list keeps whatever it already shows.
        ToastUtil.customMsgToastShort(this, message);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Both animations are ended, since either gesture may have started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
