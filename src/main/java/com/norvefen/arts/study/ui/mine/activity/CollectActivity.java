package com.norvefen.arts.study.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
    private SmartRefreshLayout mRefreshLayout;
    private View mEmptyView;
    private TextView emptyHint;
    private TextView emptyRetry;
    private CollectAdapter collectAdapter;
    private boolean isRefresh;
    private int currentPage;
    private int totalPage;
    /**
     * Set while a delete is in flight: its end reloads the list.
     */
    private boolean deleting;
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

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("我的收藏");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mEmptyView = findViewById(R.id.mEmpty_view);
        emptyHint = findViewById(R.id.empty_hint);
        emptyRetry = findViewById(R.id.empty_retry);
        RecyclerView recy = findViewById(R.id.mCollect_recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new CollectAdapter(R.layout.item_collect, null);
        recy.setAdapter(collectAdapter);
        collectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            deleting = true;
            mPresenter.deleteCollect("practice/Song_deleteFavourite?vo.id=" + collectAdapter.getData().get(position).getId());
        });
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfo userInfo = UserInstance.instance.getUserInfo();
            if (userInfo != null && userInfo.getStudentInfo() != null) {
                opening = collectAdapter.getData().get(position);
                mPresenter.findLastByStudentId(userInfo.getStudentInfo().getId() + "");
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
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        totalPage = bean.getPagination().getTotalRows() / 10;
        List<CollectBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        if (bean.getPagination().getTotalRows() == 0) {
            collectAdapter.setNewData(null);
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.no_data);
            emptyRetry.setVisibility(View.INVISIBLE);
        } else if (isRefresh) {
            collectAdapter.setNewData(resultList);
        } else if (resultList != null) {
            collectAdapter.addData(resultList);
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
        if (++currentPage <= totalPage) {
            mPresenter.collectSongs(currentPage);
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
}
