package com.norvefen.arts.study.ui.message.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.message.adapter.SystemMessageListAdapter;
import com.norvefen.arts.study.ui.message.bean.MessageListBean;
import com.norvefen.arts.study.ui.message.presenter.SystemMessageListPresenter;
import com.norvefen.arts.study.ui.message.view.SystemMessageListView;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The messages of one type (the "msgType" extra, a String), ten a page. The server marks the
 * messages it sends as read.
 */
public class SystemMessageListActivity extends BaseMvpActivity<SystemMessageListView, SystemMessageListPresenter>
        implements SystemMessageListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mSystemMessage_recy)
    RecyclerView mSystemMessageRecy;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;

    private SystemMessageListAdapter messageAdapter;
    private int msgTypeId;
    private boolean isRefresh = false;
    /**
     * Pages are counted from 0; a refresh starts again at 0.
     */
    private int currentPage = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_system_message_list);
    }

    @Override
    protected SystemMessageListPresenter createPresenter() {
        return new SystemMessageListPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("消息");
        msgTypeId = Integer.parseInt(getIntent().getStringExtra("msgType"));
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSystemMessageRecy.setLayoutManager(manager);
        messageAdapter = new SystemMessageListAdapter(R.layout.item_system_message, null);
        mSystemMessageRecy.setAdapter(messageAdapter);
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
        // The first page's call sends its page argument as the row offset: 0.
        mPresenter.messageTypeList(msgTypeId, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        currentPage++;
        mPresenter.loadmoreMessageTypeList(msgTypeId, currentPage);
    }

    @Override
    public void getMessageTypeList(MessageListBean bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        MessageListBean.PaginationBean pagination = bean.getPagination();
        if (pagination.getTotalRows() == 0) {
            showEmptyView();
            return;
        }
        List<MessageListBean.PaginationBean.ResultListBean> resultList = pagination.getResultList();
        if (resultList != null) {
            if (isRefresh) {
                messageAdapter.setNewData(resultList);
            } else {
                messageAdapter.addData(resultList);
            }
        }
        mRefreshLayout.setNoMoreData(messageAdapter.getData().size() >= pagination.getTotalRows());
    }

    private void showErrorView() {
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.network_not_available);
        emptyRetry.setVisibility(View.VISIBLE);
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.hasNetwork(SystemMessageListActivity.this)) {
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
        messageAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
