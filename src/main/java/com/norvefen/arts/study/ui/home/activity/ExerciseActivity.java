package com.norvefen.arts.study.ui.home.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.home.adapter.ExerciseAdapter;
import com.norvefen.arts.study.ui.home.bean.PracticeRecordBean;
import com.norvefen.arts.study.ui.home.presenter.ExercisePresenter;
import com.norvefen.arts.study.ui.home.view.ExerciseView;
import com.norvefen.arts.study.utils.TimeUtils;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 练琴记录: the student's practice sessions between two days (the last month at first), paged.
 */
public class ExerciseActivity extends BaseMvpActivity<ExerciseView, ExercisePresenter> implements ExerciseView,
        OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private TextView emptyHint;
    private TextView emptyRetry;
    private ExerciseAdapter exerciseAdapter;
    private String startTime;
    private String endTime;
    private boolean isRefresh;
    private int currentPage;
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exercise);
    }

    @Override
    protected ExercisePresenter createPresenter() {
        return new ExercisePresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("练琴记录");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mEmptyView = findViewById(R.id.mEmpty_view);
        emptyHint = findViewById(R.id.empty_hint);
        emptyRetry = findViewById(R.id.empty_retry);
        RecyclerView recy = findViewById(R.id.mExercise_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        exerciseAdapter = new ExerciseAdapter(R.layout.item_exercise, null);
        recy.setAdapter(exerciseAdapter);
        endTime = TimeUtils.currentTime();
        startTime = TimeUtils.getMonthAgo(endTime);
        TextView start = findViewById(R.id.mExercise_start_time);
        TextView end = findViewById(R.id.mExercise_end_time);
        start.setText(startTime);
        end.setText(endTime);
        start.setOnClickListener(v -> pickDate(start, false));
        end.setOnClickListener(v -> pickDate(end, true));
        findViewById(R.id.mExercise_search).setOnClickListener(v -> load());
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
    public void getPracticeRecord(PracticeRecordBean bean) {
        totalPage = bean.getPagination().getTotalRows() / 10;
        List<PracticeRecordBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        if (bean.getPagination().getTotalRows() == 0) {
            exerciseAdapter.setNewData(null);
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.no_data);
            emptyRetry.setVisibility(View.INVISIBLE);
        } else if (isRefresh) {
            exerciseAdapter.setNewData(resultList);
        } else if (resultList != null) {
            exerciseAdapter.addData(resultList);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        if (++currentPage <= totalPage) {
            mPresenter.practiceRecord(currentPage, startTime, endTime);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        mPresenter.practiceRecord(currentPage, startTime, endTime);
    }
}
