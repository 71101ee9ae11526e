/*
 * Reads studentId, startTm and endTm from its arguments for every request. initData asks for the
 * student's last study period. initView sets up a PagedRowsAdapter whose load asks for a page of
 * point records within that span. Point pages go to adapter.show. The study period fills mState_tv
 * with either an end date and the days left or an expired message, depending on isOpen.
 */
package com.norvefen.arts.study.ui.main.fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.ui.main.adapter.PagedRowsAdapter;
import com.norvefen.arts.study.ui.main.bean.HeroseDynamicBean;
import com.norvefen.arts.study.ui.main.bean.HeroseDynamicBean.PaginationBean.ResultListBean;
import com.norvefen.arts.study.ui.main.presenter.HeroseDynamicPresenter;
import com.norvefen.arts.study.ui.main.view.HeroseDynamicView;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.utils.ToastUtil;

/**
 * The ranked student's points between startTm and endTm, under the student's study time left.
 */
public class HeroesDynamicFragment extends BaseMvpFragment<HeroseDynamicView, HeroseDynamicPresenter>
        implements HeroseDynamicView {

    private PagedRowsAdapter<ResultListBean> adapter;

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
        // The rows and the refresh layout are looked up inside this fragment's own inflated view.
        adapter = new PagedRowsAdapter<ResultListBean>(getView()) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                // The point text gets a leading plus sign, so 5 shows as +5.
                helper.setText(R.id.mBalance_name_tv, item.getRemark())
                        .setText(R.id.mBalance_time_tv, item.getBonusPointTm())
                        .setText(R.id.mBalance_cost_tv, "+" + item.getPoint());
            }

            @Override
            protected void load(int page) {
                mPresenter.forHeroDynamic(getArguments().getInt("studentId"), page,
                        getArguments().getString("startTm"), getArguments().getString("endTm"));
            }
        };
        adapter.refresh();
    }

    @Override
    protected void initData() {
        mPresenter.findLastByStudentId(getArguments().getInt("studentId"));
    }

    @Override
    public void getForHeroDynamic(HeroseDynamicBean bean) {
        // The indicators are ended here as well as in onError, so the pull state clears on both
        // outcomes.
        hideProgress();
        adapter.show(bean.getPagination().getResultList(), bean.getPagination().getTotalRows());
    }

    @Override
    public void getLastByStudentId(CountDownBean bean) {
        ((TextView) getView().findViewById(R.id.mState_tv)).setText(bean.isOpen()
                ? "学习有效期至" + bean.getEndTime() + "，还剩" + bean.getRemainDays() + "天" : "学习已到期");
    }

    @Override
    public void onError(String code, String msg) {
        // On error the rows already shown stay; the indicators stop and msg appears as a toast.
        hideProgress();
        ToastUtil.customMsgToastShort(getContext(), msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        adapter.finishLoading();
    }
}
