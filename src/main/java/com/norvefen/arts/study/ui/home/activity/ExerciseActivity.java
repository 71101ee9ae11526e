package com.norvefen.arts.study.ui.home.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 练琴记录: the student's practice sessions between two days, paged.
 */
public class ExerciseActivity extends BaseMvpActivity<ExerciseView, ExercisePresenter> implements ExerciseView,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mExercise_start_time)
    TextView mExerciseStartTime;
    @BindView(R.id.mExercise_end_time)
    TextView mExerciseEndTime;
    @BindView(R.id.mExercise_search)
    ImageView mExerciseSearch;
    @BindView(R.id.mExercise_recy)
    RecyclerView mExerciseRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private ExerciseAdapter exerciseAdapter;
    private String startTime;
    private String endTime;
    private boolean isRefresh = false;
    private int currentPage = 0;
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exercise);
    }

    @Override
    protected ExercisePresenter createPresenter() {
        return new ExercisePresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("练琴记录");
        mExerciseRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        exerciseAdapter = new ExerciseAdapter(R.layout.item_exercise, null);
        mExerciseRecy.setAdapter(exerciseAdapter);
        // The last month up to today.
        endTime = TimeUtils.currentTime();
        startTime = TimeUtils.getMonthAgo(endTime);
        mExerciseStartTime.setText(startTime);
        mExerciseEndTime.setText(endTime);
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

    @OnClick({R.id.mGobackImg, R.id.mExercise_start_time, R.id.mExercise_end_time, R.id.mExercise_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mExercise_start_time:
                final DatePicker datePicker = new DatePicker(this);
                new AlertDialog.Builder(this).setView(datePicker)
                        .setTitle("选择开始日期").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                        mExerciseStartTime.setText(startTime);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.mExercise_end_time:
                final DatePicker endDatePicker = new DatePicker(this);
                endDatePicker.setMinDate(TimeUtils.getDatelongMills(startTime, "yyyy-MM-dd"));
                new AlertDialog.Builder(this).setView(endDatePicker)
                        .setTitle("选择结束日期").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endTime = endDatePicker.getYear() + "-" + (endDatePicker.getMonth() + 1) + "-" + endDatePicker.getDayOfMonth();
                        mExerciseEndTime.setText(endTime);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.mExercise_search:
                showList();
                mRefreshLayout.autoRefresh();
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
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void getPracticeRecord(PracticeRecordBean bean) {
        totalPage = bean.getPagination().getTotalRows() / 10;
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<PracticeRecordBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            if (resultList == null) return;
            if (isRefresh) {
                exerciseAdapter.setNewData(resultList);
            } else {
                exerciseAdapter.addData(resultList);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        if (currentPage <= totalPage) {
            mPresenter.loadMorePracticeRecord(currentPage, startTime, endTime);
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
                if (NetUtils.hasNetwork(ExerciseActivity.this)) {
                    showList();
                    mRefreshLayout.autoRefresh();
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showEmptyView() {
        exerciseAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
