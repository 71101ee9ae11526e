/*
 * A screen of ranked students. A PagedRowsAdapter spread over the whole window fills item_balance
 * rows with each student's name, rank and points, and loads its pages through the presenter's
 * rankList. adapter.refresh() in initView starts the first load. getRankList hands each page and
 * its total to adapter.show, and hideProgress ends the pull indicators. Tapping a row opens
 * HeroesDetailsActivity with that row's id.
 */
package com.norvefen.arts.study.ui.main.activity;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.main.adapter.PagedRowsAdapter;
import com.norvefen.arts.study.ui.main.bean.SeniorityFragmentBean;
import com.norvefen.arts.study.ui.main.bean.SeniorityFragmentBean.PaginationBean.ResultListBean;
import com.norvefen.arts.study.ui.main.presenter.SeniorityPresenter;
import com.norvefen.arts.study.ui.main.view.SeniorityFragmentView;

public class SeniorityActivity extends BaseMvpActivity<SeniorityFragmentView, SeniorityPresenter>
        implements SeniorityFragmentView {

    private PagedRowsAdapter<ResultListBean> adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course);
    }

    @Override
    protected SeniorityPresenter createPresenter() {
        return new SeniorityPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("英雄榜");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        // The window's decor view is passed as root so the adapter can find mCourse_list,
        // mRefreshLayout and the empty view anywhere in activity_course.
        adapter = new PagedRowsAdapter<ResultListBean>(getWindow().getDecorView()) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                // rankSort and rankPoint are strings, so setText shows them as text; an int passed
                // here would be read as a string resource id.
                helper.setText(R.id.mBalance_name_tv, item.getStudentName())
                        .setText(R.id.mBalance_time_tv, item.getRankSort())
                        .setText(R.id.mBalance_cost_tv, item.getRankPoint());
            }

            @Override
            protected void load(int page) {
                mPresenter.rankList(page);
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> startActivity(
                new Intent(this, HeroesDetailsActivity.class).putExtra("id", adapter.getItem(position).getId())));
        adapter.refresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getRankList(SeniorityFragmentBean bean) {
        adapter.show(bean.getPagination().getResultList(), bean.getPagination().getTotalRows());
    }

    /**
     * Does nothing, because the refresh layout's header and footer stand in for progress on this
     * screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        adapter.finishLoading();
    }
}
