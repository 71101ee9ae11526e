/*
 * Lists the messages of one type in pages of ten, with pull-to-refresh and load-more. A refresh
 * asks for the first page and sets isRefresh. Load-more asks for the next page, worked out from
 * the current row count. getMessageTypeList then replaces or appends rows, and decides whether
 * more data exists and whether the empty view is shown.
 */
package com.norvefen.arts.study.ui.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.message.bean.MessageListBean;
import com.norvefen.arts.study.ui.message.bean.MessageListBean.PaginationBean.ResultListBean;
import com.norvefen.arts.study.ui.message.presenter.SystemMessageListPresenter;
import com.norvefen.arts.study.ui.message.view.SystemMessageListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The messages of one type (the "msgType" extra), ten a page. The server marks the messages it
 * sends as read.
 */
public class SystemMessageListActivity extends BaseMvpActivity<SystemMessageListView, SystemMessageListPresenter>
        implements SystemMessageListView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<ResultListBean, BaseViewHolder> adapter;
    private int msgTypeId;
    /**
     * Set by the last refresh or load-more, so that the reply knows whether to replace the rows or
     * append to them.
     */
    private boolean isRefresh;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_system_message_list);
    }

    @Override
    protected SystemMessageListPresenter createPresenter() {
        return new SystemMessageListPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("消息");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        // The extra must be a decimal string. A missing or non-numeric extra makes parseInt throw
        // here.
        msgTypeId = Integer.parseInt(getIntent().getStringExtra("msgType"));
        adapter = new BaseQuickAdapter<ResultListBean, BaseViewHolder>(R.layout.item_system_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                helper.setText(R.id.mSystemMessage_title_tv, item.getTitle())
                        .setText(R.id.mSystemMessage_time_tv, item.getCreateTm())
                        .setText(R.id.mSystemMessage_content_tv, item.getContent())
                        .setVisible(R.id.mSystemMessage_unread_tv, !item.isIsRead());
            }
        };
        RecyclerView list = findViewById(R.id.mSystemMessage_recy);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((TextView) findViewById(R.id.empty_hint)).setText(R.string.no_data);
        findViewById(R.id.empty_retry).setVisibility(View.INVISIBLE);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh triggers onRefresh, which loads the first page, so initData has nothing left
        // to do.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {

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
        // the first page's call sends its page argument as the row offset: 0
        mPresenter.messageTypeList(msgTypeId, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The next page number comes from the rows shown, so 20 loaded rows give page 2.
        mPresenter.loadmoreMessageTypeList(msgTypeId, adapter.getItemCount() / 10);
    }

    @Override
    public void getMessageTypeList(MessageListBean bean) {
        // Both finishers are called because the reply does not say which gesture started it.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (isRefresh) {
            adapter.setNewData(bean.getPagination().getResultList());
        } else {
            adapter.addData(bean.getPagination().getResultList());
        }
        // Load-more is turned off once the rows held reach the server's total. For example, 30 of
        // 30 stops it, and 20 of 30 keeps it on.
        mRefreshLayout.setNoMoreData(adapter.getItemCount() >= bean.getPagination().getTotalRows());
        // With no rows, the list is swapped for the empty view, so a refresh that returns nothing
        // shows the no-data hint.
        mRefreshLayout.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.mEmpty_view).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
