package com.norvefen.arts.study.ui.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.ui.main.bean.HeroseDynamicBean;
import com.norvefen.arts.study.ui.main.bean.HeroseDynamicBean.PaginationBean.ResultListBean;
import com.norvefen.arts.study.ui.main.presenter.HeroseDynamicPresenter;
import com.norvefen.arts.study.ui.main.view.HeroseDynamicView;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Dynamic page of a hero ranking entry: the ranked student's points between startTm and endTm, ten
 * a page, under the student's study time left.
 */
public class HeroesDynamicFragment extends BaseMvpFragment<HeroseDynamicView, HeroseDynamicPresenter>
        implements HeroseDynamicView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<ResultListBean, BaseViewHolder> adapter;
    private int currentPage;

    public static HeroesDynamicFragment newInstance(int studentId, String startTm, String endTm) {
        HeroesDynamicFragment fragment = new HeroesDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("studentId", studentId);
        bundle.putString("startTm", startTm);
        bundle.putString("endTm", endTm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_heroes_dynamic;
    }

    @Override
    protected HeroseDynamicPresenter createPresenter() {
        return new HeroseDynamicPresenter();
    }

    @Override
    protected void initView() {
        adapter = new BaseQuickAdapter<ResultListBean, BaseViewHolder>(R.layout.item_balance, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                helper.setText(R.id.mBalance_name_tv, item.getRemark())
                        .setText(R.id.mBalance_time_tv, item.getBonusPointTm())
                        .setText(R.id.mBalance_cost_tv, "+" + item.getPoint());
            }
        };
        RecyclerView list = getView().findViewById(R.id.mCourse_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        ((TextView) getView().findViewById(R.id.empty_hint)).setText(R.string.no_data);
        getView().findViewById(R.id.empty_retry).setVisibility(View.INVISIBLE);
        mRefreshLayout = getView().findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initData() {
        mPresenter.findLastByStudentId(getArguments().getInt("studentId"));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        load(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        load(adapter.getItemCount() / 10);
    }

    private void load(int page) {
        currentPage = page;
        mPresenter.forHeroDynamic(getArguments().getInt("studentId"), page,
                getArguments().getString("startTm"), getArguments().getString("endTm"));
    }

    @Override
    public void getForHeroDynamic(HeroseDynamicBean bean) {
        hideProgress();
        if (currentPage == 0) {
            adapter.setNewData(bean.getPagination().getResultList());
        } else {
            adapter.addData(bean.getPagination().getResultList());
        }
        mRefreshLayout.setNoMoreData(adapter.getItemCount() >= bean.getPagination().getTotalRows());
        getView().findViewById(R.id.mEmpty_view).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getLastByStudentId(CountDownBean bean) {
        ((TextView) getView().findViewById(R.id.mHeroes_dynamic_state)).setText(bean.isOpen()
                ? "学习有效期至" + bean.getEndTime() + "，还剩" + bean.getRemainDays() + "天" : "学习已到期");
    }

    @Override
    public void onError(String code, String msg) {
        hideProgress();
        ToastUtil.customMsgToastShort(getContext(), msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
