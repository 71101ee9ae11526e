/*
 * Shows the student's rank entries for either the week or the month in one list. Each tab sets the
 * rank key, and onTab reloads from page 0 with it. request sends page 0 as a fresh rank query and
 * later pages as load-more queries, and getMineRankList hands both to show.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.adapter.HonorAdapter;
import com.norvefen.arts.study.ui.mine.bean.HonorBean;
import com.norvefen.arts.study.ui.mine.presenter.HonorPresenter;
import com.norvefen.arts.study.ui.mine.view.HonorView;

/**
 * 荣誉榜: the student's places on the weekly and monthly rank lists, one tab each.
 */
public class HonorActivity extends PagedListActivity<HonorView, HonorPresenter> implements HonorView {
    /**
     * Indexed by tab position, so the order must match the tabs call: week first, month second.
     * The first entry is the key in use before any tab is picked.
     */
    private static final String[] RANK_KEYS = {"week", "month"};

    private final HonorAdapter honorAdapter = new HonorAdapter(R.layout.item_honor, null);
    private String rankKey = RANK_KEYS[0];

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_honor);
    }

    @Override
    protected HonorPresenter createPresenter() {
        return new HonorPresenter();
    }

    @Override
    protected void initList() {
        list("荣誉榜", R.id.mHonor_recy, new LinearLayoutManager(this), honorAdapter);
        tabs(R.id.mHonor_tab, R.string.honor_week, R.string.honor_month);
    }

    @Override
    protected void onTab(int position) {
        rankKey = RANK_KEYS[position];
        load();
    }

    @Override
    protected void request(int page) {
        // Page 0 comes from a refresh or a tab switch; any other page comes from load more.
        if (page == 0) {
            mPresenter.mineRankList(page, rankKey);
        } else {
            mPresenter.loadMoreMineRankList(page, rankKey);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getMineRankList(HonorBean bean) {
        show(honorAdapter, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }
}
