/*
 * Base for screens that show one paged list. initView wires the back button, refresh and retry,
 * calls the subclass's initList, then calls load. load starts a refresh, which asks the subclass
 * for page 0 through request; load more asks for the next page while pages are left. The subclass
 * passes each answer to show, which replaces or appends rows and records the page count. On
 * failures the subclass calls finishLoading or showEmpty as it needs. Optional helpers add tabs
 * that call onTab, and two day fields kept in startTime and endTime.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.utils.TimeUtils;
import com.plw.student.lib.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * A titled list loaded ten rows a page (refresh, load more), with an empty view for no network or no rows.
 */
public abstract class PagedListActivity<V, P extends BasePresenter<V>> extends BaseMvpActivity<V, P>
        implements OnRefreshLoadMoreListener {
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Null unless dateRange runs; after that each holds a day as text, and request reads them at
     * call time.
     */
    protected String startTime;
    protected String endTime;
    /**
     * The page last asked for: onRefresh sets it to 0 and onLoadMore moves it on. One counter
     * serves every adapter the screen shows.
     */
    private int currentPage;
    private int totalPage;

    /**
     * Sets up the screen's own views; the first page loads after.
     */
    protected abstract void initList();

    /**
     * Asks for page PAGE, 0 on a refresh.
     */
    protected abstract void request(int page);

    @Override
    protected void initView() {
        setStatus();
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        findViewById(R.id.empty_retry).setOnClickListener(v -> load());
        // initList runs before load, so the subclass's adapters, tabs and fields are ready when
        // the first request goes out.
        initList();
        load();
    }

    @Override
    protected void initData() {
    }

    protected RecyclerView list(String title, int listId, RecyclerView.LayoutManager manager, RecyclerView.Adapter adapter) {
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText(title);
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Adds tabs TITLES to the TabLayout TABS_ID; picking one calls onTab with its place.
     */
    protected void tabs(int tabsId, int... titles) {
        TabLayout tabs = findViewById(tabsId);
        for (int title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // The listener is added after the tabs, so adding them sends no onTab. The first tab's
        // list is the one that initView loads.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    protected void onTab(int position) {
    }

    /**
     * The two day fields (the last month at first) and the search button of a list between two days.
     */
    protected void dateRange(int startId, int endId, int searchId) {
        // Both fields show their day at once, and a search reloads from page 0 with whatever days
        // are set then.
        endTime = TimeUtils.currentTime();
        startTime = TimeUtils.getMonthAgo(endTime);
        TextView start = findViewById(startId);
        TextView end = findViewById(endId);
        start.setText(startTime);
        end.setText(endTime);
        start.setOnClickListener(v -> pickDate(start, false));
        end.setOnClickListener(v -> pickDate(end, true));
        findViewById(searchId).setOnClickListener(v -> load());
    }

    private void pickDate(TextView field, boolean isEnd) {
        DatePicker picker = new DatePicker(this);
        // Only the end picker is bounded, by the start day in milliseconds; the start picker has
        // no bound.
        if (isEnd) {
            picker.setMinDate(TimeUtils.getDatelongMills(startTime, "yyyy-MM-dd"));
        }
        new AlertDialog.Builder(this).setView(picker).setTitle(isEnd ? "选择结束日期" : "选择开始日期")
                .setPositiveButton("确定", (dialog, which) -> {
                    // DatePicker counts months from 0, hence the +1. The month and day are written
                    // without zero padding.
                    String day = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
                    if (isEnd) {
                        endTime = day;
                    } else {
                        startTime = day;
                    }
                    field.setText(day);
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The list is made visible first so an empty view left by an earlier load goes away.
     * autoRefresh ends in onRefresh, which asks for page 0.
     */
    protected void load() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.mEmpty_view).setVisibility(View.GONE);
        if (NetUtils.hasNetwork(this)) {
            mRefreshLayout.autoRefresh();
        } else {
            showEmpty(R.string.network_not_available);
        }
    }

    /**
     * Shows the empty view with HINT; retry is offered unless there are just no rows.
     */
    protected void showEmpty(int hint) {
        mRefreshLayout.setVisibility(View.GONE);
        findViewById(R.id.mEmpty_view).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.empty_hint)).setText(hint);
        // Only no_data hides retry, and INVISIBLE keeps its space. Network and load errors keep
        // retry, which calls load.
        findViewById(R.id.empty_retry).setVisibility(hint == R.string.no_data ? View.INVISIBLE : View.VISIBLE);
    }

    protected void finishLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Puts a page into ADAPTER; a null ADAPTER drops the page (its list is no longer shown).
     */
    @SuppressWarnings("unchecked")
    protected void show(BaseQuickAdapter adapter, int totalRows, List rows) {
        finishLoading();
        if (adapter == null) {
            return;
        }
        // Integer division: 25 rows give totalPage 2, so load more asks for pages 1 and 2, and the
        // next load more stops.
        totalPage = totalRows / 10;
        if (totalRows == 0) {
            // A total of zero clears the list and shows no_data, even when the answer is for a
            // later page.
            adapter.setNewData(null);
            showEmpty(R.string.no_data);
        } else if (currentPage == 0) {
            adapter.setNewData(rows);
        } else if (rows != null) {
            adapter.addData(rows);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves before the check. With totalPage 2, two load mores send requests; the
        // third only ends the animation after 500 ms. A refresh resets the counter.
        if (++currentPage <= totalPage) {
            request(currentPage);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The counter is reset before the request, so show replaces the rows with the answer
        // instead of appending.
        request(currentPage = 0);
    }
}
