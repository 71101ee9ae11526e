/*
 * Pages through the student's headwear in a three-column grid and lets the student put one on.
 * PagedListActivity calls request with a page number: page 0 loads fresh and later pages load
 * more. Each reply comes back through getHeadwear and goes into show together with the total row
 * count. After a successful wear, the list is refreshed so the worn marker moves.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.adapter.WorkshopAdapter;
import com.norvefen.arts.study.ui.mine.bean.WorkshopBean;
import com.norvefen.arts.study.ui.mine.presenter.WorkshopPresenter;
import com.norvefen.arts.study.ui.mine.view.WorkshopView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.ToastUtil;

/**
 * 装扮: the student's headwear in a grid ("randName" is the student's level); a tap wears one.
 */
public class WorkshopActivity extends PagedListActivity<WorkshopView, WorkshopPresenter> implements WorkshopView {
    /**
     * Starts with no data; rows arrive only through show.
     */
    private final WorkshopAdapter workshopAdapter = new WorkshopAdapter(R.layout.item_workshop, null);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_workshop);
    }

    @Override
    protected WorkshopPresenter createPresenter() {
        return new WorkshopPresenter();
    }

    @Override
    protected void initList() {
        // The level text comes from the launching intent; concatenating with an empty string turns
        // a missing randName extra into the text null.
        list("装扮", R.id.mWorkshop_recy, new GridLayoutManager(this, 3), workshopAdapter);
        ((TextView) findViewById(R.id.mWorkshop_level_tv)).setText(getString(R.string.workshop_level,
                "" + getIntent().getStringExtra("randName")));
        workshopAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkshopBean.PaginationBean.ResultListBean item = workshopAdapter.getData().get(position);
            // Tapping the headwear already worn sends nothing; any other row asks the presenter to
            // wear it, by row id and headwear id.
            if (!item.isIsUse()) {
                mPresenter.updateHeadwear(item.getId(), item.getHeadwearId());
            }
        });
    }

    @Override
    protected void request(int page) {
        // Page 0 is the first load or a refresh; any higher page goes to loadMoreHeadwear instead.
        if (page == 0) {
            mPresenter.headwear(page);
        } else {
            mPresenter.loadMoreHeadwear(page);
        }
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在加载...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void getHeadwear(WorkshopBean bean) {
        show(workshopAdapter, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }

    @Override
    public void getUpdateHeadwear(ResponseBase data) {
        ToastUtil.customMsgToastShort(this, "装扮成功");
        // Triggers a refresh of the list so each row's worn state reflects the change just made.
        mRefreshLayout.autoRefresh();
    }
}
