/*
 * Binds each headwear row to its level name, an image and a state line. The state is chosen in
 * order: worn, then never expiring, then days left.
 */
package com.norvefen.arts.study.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.bean.WorkshopBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

import java.util.List;

public class WorkshopAdapter extends BaseQuickAdapter<WorkshopBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public WorkshopAdapter(int layoutResId, @Nullable List<WorkshopBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkshopBean.PaginationBean.ResultListBean item) {
        helper.setText(R.id.mWorkshop_name_tv, item.getLevelName());
        // Worn wins over validity: a worn item with a validDay of 5 still shows the worn text.
        if (item.isIsUse()) {
            helper.setText(R.id.mWorkshop_state_tv, mContext.getString(R.string.workshop_use));
        } else if (item.getValidDay() == 0) {
            helper.setText(R.id.mWorkshop_state_tv, mContext.getString(R.string.workshop_forever));
        } else {
            helper.setText(R.id.mWorkshop_state_tv, mContext.getString(R.string.workshop_days, item.getValidDay()));
        }
        // Prefixing an empty string hands the loader a non-null string, so a missing image URL
        // becomes the text null.
        ImageLoaderUtils.displayImage("" + item.getLevelImgUrl(), helper.getView(R.id.mWorkshop_headwear_img));
    }
}
