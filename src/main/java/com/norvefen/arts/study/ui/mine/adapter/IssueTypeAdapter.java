/*
 * Binds each issue type row to its type text alone; the item's id is carried on the row but not
 * displayed.
 */
package com.norvefen.arts.study.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.bean.IssueTypeBean;

import java.util.List;

public class IssueTypeAdapter extends BaseQuickAdapter<IssueTypeBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public IssueTypeAdapter(int layoutResId, @Nullable List<IssueTypeBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueTypeBean.PaginationBean.ResultListBean item) {
        // The type string is the whole visible content of the row.
        helper.setText(R.id.mIssue_type_tv, item.getType());
    }
}
