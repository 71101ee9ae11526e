package com.norvefen.arts.study.ui.mine.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 蛙币明细: the frog coins gained and spent between two days, paged.
 */
public class FrogMoneyActivity extends BaseMvpActivity<FrogMoneyView, FrogMoneyPresenter> implements FrogMoneyView,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mFrog_start_time)
    TextView mFrogStartTime;
    @BindView(R.id.mFrog_end_time)
    TextView mFrogEndTime;
    @BindView(R.id.mFrog_search)
    ImageView mFrogSearch;
    @BindView(R.id.mFrog_recy)
    RecyclerView mFrogRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private FrogMoneyAdapter frogMoneyAdapter;
    private String startTime;
    private String endTime;
    private boolean isRefresh = false;
    private int currentPage = 0;
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_frog_money);
    }

    @Override
    protected FrogMoneyPresenter createPresenter() {
        return new FrogMoneyPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("蛙币明细");
        mFrogRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        frogMoneyAdapter = new FrogMoneyAdapter(R.layout.item_frog_money, null);
        mFrogRecy.setAdapter(frogMoneyAdapter);
        // The last month up to today.
        endTime = TimeUtils.currentTime();
        startTime = TimeUtils.getMonthAgo(endTime);
        mFrogStartTime.setText(startTime);
        mFrogEndTime.setText(endTime);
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

    @OnClick({R.id.mGobackImg, R.id.mFrog_start_time, R.id.mFrog_end_time, R.id.mFrog_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mFrog_start_time:
                final DatePicker datePicker = new DatePicker(this);
                new AlertDialog.Builder(this).setView(datePicker)
                        .setTitle("选择开始日期").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startTime = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                        mFrogStartTime.setText(startTime);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.mFrog_end_time:
                final DatePicker endDatePicker = new DatePicker(this);
                endDatePicker.setMinDate(TimeUtils.getDatelongMills(startTime, "yyyy-MM-dd"));
                new AlertDialog.Builder(this).setView(endDatePicker)
                        .setTitle("选择结束日期").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endTime = endDatePicker.getYear() + "-" + (endDatePicker.getMonth() + 1) + "-" + endDatePicker.getDayOfMonth();
                        mFrogEndTime.setText(endTime);
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.mFrog_search:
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
    public void getBonusPoint(FrogMoneyBean bean) {
        totalPage = bean.getPagination().getTotalRows() / 10;
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<FrogMoneyBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            if (resultList == null) return;
            if (isRefresh) {
                frogMoneyAdapter.setNewData(resultList);
            } else {
                frogMoneyAdapter.addData(resultList);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        if (currentPage <= totalPage) {
            mPresenter.loadMoreBonusPoint(currentPage, startTime, endTime);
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
                if (NetUtils.hasNetwork(FrogMoneyActivity.this)) {
                    showList();
                    mRefreshLayout.autoRefresh();
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showEmptyView() {
        frogMoneyAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
