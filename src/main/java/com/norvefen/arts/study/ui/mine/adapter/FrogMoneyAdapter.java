/*
 * Binds each points record row to its reason, the time the points were given and the point count.
 */
package com.norvefen.arts.study.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.bean.FrogMoneyBean;

import java.util.List;

public class FrogMoneyAdapter extends BaseQuickAdapter<FrogMoneyBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public FrogMoneyAdapter(int layoutResId, @Nullable List<FrogMoneyBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrogMoneyBean.PaginationBean.ResultListBean item) {
        // All three values are strings, so setText receives text and never a resource id, even for
        // the point count.
        helper.setText(R.id.mFrog_reason_tv, item.getReason())
                .setText(R.id.mFrog_time_tv, item.getBonusPointTm())
                .setText(R.id.mFrog_point_tv, item.getPoint());
    }
}
