package com.norvefen.arts.study.ui.mine.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.adapter.WorkshopAdapter;
import com.norvefen.arts.study.ui.mine.bean.WorkshopBean;
import com.norvefen.arts.study.ui.mine.presenter.WorkshopPresenter;
import com.norvefen.arts.study.ui.mine.view.WorkshopView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.NetUtils;
import com.plw.student.lib.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 装扮: the student's headwear in a grid ("randName" is the student's level); a tap wears one.
 */
public class WorkshopActivity extends BaseMvpActivity<WorkshopView, WorkshopPresenter> implements WorkshopView,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mWorkshop_level_tv)
    TextView mWorkshopLevelTv;
    @BindView(R.id.mWorkshop_recy)
    RecyclerView mWorkshopRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private WorkshopAdapter workshopAdapter;
    private boolean isRefresh = false;
    private int currentPage = 0;
    private int totalPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_workshop);
    }

    @Override
    protected WorkshopPresenter createPresenter() {
        return new WorkshopPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("装扮");
        mWorkshopLevelTv.setText(getString(R.string.mineb_workshop_level, "" + getIntent().getStringExtra("randName")));
        intiAdapter();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        if (!NetUtils.hasNetwork(this)) {
            showErrorView();
        } else {
            mRefreshLayout.autoRefresh();
        }
    }

    private void intiAdapter() {
        mWorkshopRecy.setLayoutManager(new GridLayoutManager(this, 3));
        workshopAdapter = new WorkshopAdapter(R.layout.item_workshop, null);
        mWorkshopRecy.setAdapter(workshopAdapter);
        workshopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkshopBean.PaginationBean.ResultListBean item = workshopAdapter.getData().get(position);
                if (!item.isIsUse()) {
                    // The student's headwear record and its headwear.
                    mPresenter.updateHeadwear(item.getId(), item.getHeadwearId());
                }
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
    }

    @Override
    public void getHeadwear(WorkshopBean bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        totalPage = bean.getPagination().getTotalRows() / 10;
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<WorkshopBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            if (resultList == null) return;
            if (isRefresh) {
                workshopAdapter.setNewData(resultList);
            } else {
                workshopAdapter.addData(resultList);
            }
        }
    }

    @Override
    public void getUpdateHeadwear(ResponseBase data) {
        ToastUtil.customMsgToastShort(this, "装扮成功");
        // Reloads the grid so the headwear worn is marked; the Mine tab reloads it on resume.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        if (currentPage <= totalPage) {
            mPresenter.loadMoreHeadwear(currentPage);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        mPresenter.headwear(currentPage);
    }

    private void showErrorView() {
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.network_not_available);
        emptyRetry.setVisibility(View.VISIBLE);
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.hasNetwork(WorkshopActivity.this)) {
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
        workshopAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
