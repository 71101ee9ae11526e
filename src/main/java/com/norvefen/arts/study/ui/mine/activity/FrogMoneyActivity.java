/*
 * Lists frog-coin entries between a start day and an end day, paged through PagedListActivity.
 * dateRange sets up the two day fields and makes the search button call load. request passes the
 * page and the current days to the presenter, and getBonusPoint hands each page to show.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.adapter.FrogMoneyAdapter;
import com.norvefen.arts.study.ui.mine.bean.FrogMoneyBean;
import com.norvefen.arts.study.ui.mine.presenter.FrogMoneyPresenter;
import com.norvefen.arts.study.ui.mine.view.FrogMoneyView;

/**
 * 蛙币明细: the frog coins gained and spent between two days, paged.
 */
public class FrogMoneyActivity extends PagedListActivity<FrogMoneyView, FrogMoneyPresenter> implements FrogMoneyView {
    private final FrogMoneyAdapter frogMoneyAdapter = new FrogMoneyAdapter(R.layout.item_frog_money, null);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_frog_money);
    }

    @Override
    protected FrogMoneyPresenter createPresenter() {
        return new FrogMoneyPresenter();
    }

    @Override
    protected void initList() {
        list("蛙币明细", R.id.mFrog_recy, new LinearLayoutManager(this), frogMoneyAdapter);
        dateRange(R.id.mFrog_start_time, R.id.mFrog_end_time, R.id.mFrog_search);
    }

    @Override
    protected void request(int page) {
        // The days are read on each request, so a changed day applies to the next request before
        // search is tapped, and to a load more as well.
        mPresenter.bonusPoint(page, startTime, endTime);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Ends the refresh or load-more animation whether or not a page arrived.
        finishLoading();
    }

    @Override
    public void getBonusPoint(FrogMoneyBean bean) {
        show(frogMoneyAdapter, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }
}
