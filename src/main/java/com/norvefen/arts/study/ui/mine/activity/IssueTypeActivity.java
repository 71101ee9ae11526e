/*
 * Shows a paged, refreshable list of issue types and hands the tapped one back to the caller as an
 * activity result. initView sets up the list, the back button and the refresh layout. It then
 * either shows the no-network view or starts an automatic refresh. onRefresh and onLoadMore ask
 * the presenter for a page, and the presenter answers through getComplainType, which stops the
 * indicators and then replaces or appends rows. isRefresh, currentPage and totalPage are shared
 * between the two listeners and that callback, so each listener sets them before it sends its
 * request.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.adapter.IssueTypeAdapter;
import com.norvefen.arts.study.ui.mine.bean.IssueTypeBean;
import com.norvefen.arts.study.ui.mine.presenter.IssueTypePresenter;
import com.norvefen.arts.study.ui.mine.view.IssueTypeView;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 问题类型
 */

public class IssueTypeActivity extends BaseMvpActivity<IssueTypeView, IssueTypePresenter> implements IssueTypeView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;//标题
    @BindView(R.id.mIssue_recy)
    RecyclerView mIssueRecy;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private IssueTypeAdapter typeAdapter;
    /**
     * Set to true by onRefresh and false by onLoadMore before each request, so getComplainType
     * knows whether to replace the rows or append to them.
     */
    private boolean isRefresh = false;//是否是要刷新数据
    /**
     * Zero-based page index: reset to 0 on refresh and increased before every load-more attempt,
     * including attempts that send no request.
     */
    private int currentPage = 0;
    /**
     * Highest page index load-more may ask for, derived from the row count in each response; it
     * stays 0 until the first response arrives.
     */
    private int totalPage;

    @Override
    protected void initData() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("问题类型");
        intiAdapter();
        mGobackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // When the rows don't fill the screen, pulling up does not call onLoadMore.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        // Without a network no request is sent and the retry view is shown. Otherwise autoRefresh
        // calls onRefresh, so the first page loads the same way as a pull-to-refresh.
        if (!NetUtils.hasNetwork(this)) {
            showErrorView();
        } else {
            mRefreshLayout.autoRefresh();//第一次进入触发自动刷新
        }

    }

    private void intiAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mIssueRecy.setLayoutManager(manager);
        // The adapter starts with no rows; getComplainType fills it through setNewData or addData.
        typeAdapter = new IssueTypeAdapter(R.layout.item_issue, null);
        mIssueRecy.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IssueTypeBean.PaginationBean.ResultListBean> data = adapter.getData();
                // The result carries the type name under "name" and the id, turned into a String
                // by appending "", under "id"; position indexes the adapter's own data list.
                setResult(RESULT_OK, new Intent().putExtra("name", data.get(position).getType()).putExtra("id", data.get(position).getId() + ""));
                finish();
            }
        });
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_issue);
    }

    @Override
    protected IssueTypePresenter createPresenter() {
        return new IssueTypePresenter();
    }

    @Override
    public void getComplainType(IssueTypeBean bean) {
        // Both indicators are stopped on every response, whichever request produced it, before the
        // data is checked.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Integer division: 25 rows gives totalPage 2, so after page 0, load-more requests pages 1
        // and 2; 9 rows gives 0, so load-more sends nothing.
        totalPage = bean.getPagination().getTotalRows() / 10;
        // With no rows the list is cleared and the empty view replaces the list, with the retry
        // button hidden.
        if (bean.getPagination().getTotalRows() == 0) {
            showEmptyView();
        } else {
            List<IssueTypeBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
            // A null list leaves the rows unchanged; the indicators have already been stopped
            // above.
            if (resultList == null) return;
            if (isRefresh) {
                typeAdapter.setNewData(resultList);

            } else {
                typeAdapter.addData(resultList);
            }

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page is advanced before the check: with totalPage 2 and currentPage 2 it becomes 3,
        // no request is sent, and the footer closes after 500 ms.
        currentPage++;
        if (currentPage <= totalPage) {
            mPresenter.loadMoreComplainType(currentPage, 1);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 0;
        // The first page goes through complainType, while later pages use loadMoreComplainType.
        mPresenter.complainType(currentPage, 1);
    }

    /**
     * Hides the list and shows the shared empty view with the network message and a visible retry
     * button.
     */
    private void showErrorView() {
        //没有网络时调用
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.network_not_available);
        emptyRetry.setVisibility(View.VISIBLE);
        emptyRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry checks the network again. If there is one, it restores the list and
                // refreshes; if not, it rebuilds this view, which sets the listener again.
                if (NetUtils.hasNetwork(IssueTypeActivity.this)) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mRefreshLayout.autoRefresh();
                } else showErrorView();
            }
        });
    }

    private void showEmptyView() {
        // Clears the old rows so they are gone when the empty view replaces the list.
        typeAdapter.setNewData(null);
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        emptyHint.setText(R.string.no_data);
        emptyRetry.setVisibility(View.INVISIBLE);
    }
}
