/*
 * Shows the student's expense list for a date range chosen with two date pickers, loaded by
 * pull-to-refresh. initView sets the range to run from one month before the current time up to the
 * current time, then either starts a refresh or shows the network error view. Each refresh passes
 * the startTime and endTime fields to the presenter. The getStudentExpense callback then shows
 * either the list or the empty view, depending on the row count. The refresh layout and the empty
 * view are kept in opposite visibility, and the search button and retry link make the list visible
 * again before refreshing.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.NonNull;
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
import com.norvefen.arts.study.ui.mine.adapter.BalanceAdapter;
import com.norvefen.arts.study.ui.mine.bean.BalanceBean;
import com.norvefen.arts.study.ui.mine.presenter.BalancePresenter;
import com.norvefen.arts.study.ui.mine.view.BalanceView;
import com.norvefen.arts.study.utils.TimeUtils;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

//余额
public class BalanceActivity extends BaseMvpActivity<BalanceView, BalancePresenter>
        implements BalanceView, OnRefreshListener {

    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mBalance_start_time)
    TextView mBalanceStartTime;
    @BindView(R.id.mBalance_end_time)
    TextView mBalanceEndTime;
    @BindView(R.id.mBalance_recy)
    RecyclerView mBalanceRecy;
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mBalance_search)
    ImageView mBalanceSearch;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;
    /**
     * These are the range bounds sent on every refresh. initView and the pickers set them together
     * with the two labels, so they match what the start and end TextViews show.
     */
    private String startTime;
    private String endTime;
    private BalanceAdapter balanceAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_balance);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("费用明细");
        // The showMoney extra (false when absent) is passed to the adapter. The adapter must exist
        // before any refresh, because getStudentExpense and showEmptyView both use balanceAdapter.
        intiAdapter(getIntent().getBooleanExtra("showMoney", false));
        //结束时间
        endTime = TimeUtils.currentTime();
        //开始时间
        startTime = TimeUtils.getMonthAgo(endTime);
        mBalanceStartTime.setText(startTime);
        mBalanceEndTime.setText(endTime);
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is off, so each response replaces the whole list through setNewData.
        mRefreshLayout.setEnableLoadMore(false);
        // With no network the first load is skipped and the error view with its retry link is
        // shown. Otherwise autoRefresh fires onRefresh, which starts the request.
        if (!NetUtils.hasNetwork(this)) {
            showErrorView();
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {

    }

    private void intiAdapter(boolean showMoney) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBalanceRecy.setLayoutManager(manager);
        // The adapter is created with no data; rows arrive later through setNewData.
        balanceAdapter = new BalanceAdapter(R.layout.item_balance, null, showMoney);
        mBalanceRecy.setAdapter(balanceAdapter);
    }

    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter();
    }

    @OnClick({R.id.mGobackImg, R.id.mBalance_start_time, R.id.mBalance_end_time, R.id.mBalance_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mBalance_start_time:
                //开始时间
                DatePicker datePicker = new DatePicker(this);
                new AlertDialog.Builder(this).setView(datePicker)
                        .setTitle("选择开始日期").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getMonth is zero-based, hence the +1. Month and day are not zero-padded,
                        // so month index 2 and day 5 become "-3-5". Only the confirm button writes
                        // the date back; cancel keeps the old range.
                        mBalanceStartTime.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                        startTime = mBalanceStartTime.getText().toString();

                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.mBalance_end_time:
                //结束时间
                final DatePicker endDatePicker = new DatePicker(this);
                // The end picker cannot go earlier than the current start date, which is parsed
                // from startTime with the yyyy-MM-dd pattern.
                endDatePicker.setMinDate(TimeUtils.getDatelongMills(startTime,"yyyy-MM-dd"));
                new AlertDialog.Builder(this).setView(endDatePicker)
                        .setTitle("选择结束日期").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBalanceEndTime.setText(endDatePicker.getYear() + "-" + (endDatePicker.getMonth() + 1) + "-" + endDatePicker.getDayOfMonth());
                        endTime = mBalanceEndTime.getText().toString();

                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.mBalance_search:
                // After an empty or error result the list is GONE. It is made visible again and
                // the empty view hidden before the refresh that applies the chosen range.
                if (mRefreshLayout.getVisibility() == View.GONE) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getStudentExpense(BalanceBean bean) {
        // Ends the refresh animation after a 500 ms delay, whatever the response holds.
        mRefreshLayout.finishRefresh(500);
        // A total row count of zero clears the adapter and shows the no-data view. Any other count
        // makes the list visible again if it was hidden.
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
            return;
        } else {
            if (mRefreshLayout.getVisibility() == View.GONE) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        }
        List<BalanceBean.ResultListBean> resultList = bean.getResultList();
        // A null result list leaves the adapter's previous rows in place.
        if (resultList == null) {
            return;
        }
        balanceAdapter.setNewData(resultList);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Sends the range as the label strings: at first the month-long window set in initView,
        // later the picked dates.
        mPresenter.studentExpense(startTime, endTime);
    }

    private void showErrorView() {
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.network_not_available);
        emptyRetry.setVisibility(View.VISIBLE);
        // Retry re-checks the network. If it is available, the list is restored and refreshed;
        // otherwise showErrorView runs again and re-installs this same listener.
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.hasNetwork(BalanceActivity.this)) {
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
        // Clearing the adapter stops old rows from reappearing when a later search makes the list
        // visible again. The retry link is INVISIBLE, keeping its space, because an empty result
        // has nothing to retry.
        balanceAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
