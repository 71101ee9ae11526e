/*
 * Binds each ranking record row to its rank type name, rank number, time and points.
 */
package com.norvefen.arts.study.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.bean.HonorBean;

import java.util.List;

public class HonorAdapter extends BaseQuickAdapter<HonorBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public HonorAdapter(int layoutResId, @Nullable List<HonorBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HonorBean.PaginationBean.ResultListBean item) {
        // rankNum and point are strings in HonorBean, so they go straight to setText as text
        // rather than being taken for resource ids.
        helper.setText(R.id.mHonor_type_tv, item.getRankTypeName())
                .setText(R.id.mHonor_rank_tv, item.getRankNum())
                .setText(R.id.mHonor_time_tv, item.getCreateTm())
                .setText(R.id.mHonor_point_tv, item.getPoint());
    }
}
