package com.norvefen.arts.study.ui.mine.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norvefen.arts.study.ui.mine.adapter.CollectAdapter;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;
import com.norvefen.arts.study.ui.mine.presenter.CollectPresenter;
import com.norvefen.arts.study.ui.mine.view.CollectView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.utils.ActivityUtils;
import com.plw.student.lib.utils.NetUtils;
import com.plw.student.lib.utils.ToastUtil;
import com.plw.student.lib.utils.UserInstance;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的收藏: the student's favourite songs, paged; a song can be deleted, and a tap opens its
 * course list while the student's activation is still open.
 */
public class CollectActivity extends BaseMvpActivity<CollectView, CollectPresenter> implements CollectView,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mCollect_recy)
    RecyclerView mCollectRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private CollectAdapter collectAdapter;
    private boolean isRefresh = false;
    private int currentPage = 0;
    private int totalPage;
    /**
     * Set while a delete is in flight: its end reloads the list.
     */
    private boolean deleting = false;
    /**
     * The song tapped, opened once the activation check answers.
     */
    private CollectBean.PaginationBean.ResultListBean opening;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_collect);
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("我的收藏");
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
        mCollectRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        collectAdapter = new CollectAdapter(R.layout.item_collect, null);
        mCollectRecy.setAdapter(collectAdapter);
        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                deleting = true;
                mPresenter.deleteCollect("practice/Song_deleteFavourite?vo.id=" + collectAdapter.getData().get(position).getId());
            }
        });
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo userInfo = UserInstance.instance.getUserInfo();
                if (userInfo == null || userInfo.getStudentInfo() == null) {
                    return;
                }
                opening = collectAdapter.getData().get(position);
                mPresenter.findLastByStudentId(userInfo.getStudentInfo().getId() + "");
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
        totalPage = bean.getPagination().getTotalRows() / 10;
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<CollectBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            if (resultList == null) return;
            if (isRefresh) {
                collectAdapter.setNewData(resultList);
            } else {
                collectAdapter.addData(resultList);
            }
        }
    }

    @Override
    public void onError(String msg, String data) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastUtil.customMsgToastShort(this, data);
    }

    @Override
    public void getLastByStudentId(CountDownBean studentCampus) {
        if (studentCampus.isOpen()) {
            ActivityUtils.openPracticeMusicActivity(this, true, opening.getCourseTypeId(), null, opening.getBookName(), false);
        } else {
            ToastUtil.customMsgToastShort(this, "课程已于" + studentCampus.getEndTime() + "到期，请联系校区续费");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        if (currentPage <= totalPage) {
            mPresenter.loadMoreCollectSongs(currentPage);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        mPresenter.collectSongs(currentPage);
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
                if (NetUtils.hasNetwork(CollectActivity.this)) {
                    showList();
                    mRefreshLayout.autoRefresh();
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showEmptyView() {
        collectAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
