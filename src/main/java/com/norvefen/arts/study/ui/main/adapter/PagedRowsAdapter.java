/*
 * A list adapter that wires itself into a given view tree. The constructor finds the list, the
 * empty hint and the refresh layout under root, and registers itself for refresh and load-more.
 * Subclasses supply convert to fill a row and load to fetch a page. Callers pass each answer to
 * show and end the indicators with finishLoading.
 */
package com.norvefen.arts.study.ui.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * item_balance rows in the include_course_list of ROOT, loaded ten a page.
 */
public abstract class PagedRowsAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder>
        implements OnRefreshLoadMoreListener {

    private final View root;
    private final SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page last requested. It is set before load runs so that show knows whether the
     * answer replaces the rows or appends to them.
     */
    private int page;

    public PagedRowsAdapter(View root) {
        super(R.layout.item_balance, null);
        this.root = root;
        RecyclerView list = root.findViewById(R.id.mCourse_list);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        list.setAdapter(this);
        ((TextView) root.findViewById(R.id.empty_hint)).setText(R.string.no_data);
        root.findViewById(R.id.empty_retry).setVisibility(View.INVISIBLE);
        refreshLayout = root.findViewById(R.id.mRefreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    protected abstract void load(int page);

    public void refresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load(page = 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is derived from the rows held: 20 rows gives 20 / 10 = page 2, which is
        // the third page.
        load(page = getItemCount() / 10);
    }

    public void show(List<T> rows, int totalRows) {
        if (page == 0) {
            setNewData(rows);
        } else {
            addData(rows);
        }
        // Recomputed on every answer. With 30 rows of 30, load-more is turned off; a later refresh
        // that reports a larger total turns it back on.
        refreshLayout.setNoMoreData(getItemCount() >= totalRows);
        root.findViewById(R.id.mEmpty_view).setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
