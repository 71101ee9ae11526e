/*
 * Binds each favourite song row to its song name, book name and time, and registers the delete
 * button as a child click target.
 */
package com.norvefen.arts.study.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public CollectAdapter(int layoutResId, @Nullable List<CollectBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.PaginationBean.ResultListBean item) {
        // addOnClickListener only registers the delete view; the tap goes to the adapter's
        // item-child click listener, which gets the row's position.
        helper.setText(R.id.mCollect_name_tv, item.getSongName())
                .setText(R.id.mCollect_book_tv, item.getBookName())
                .setText(R.id.mCollect_time_tv, item.getCreateTm())
                .addOnClickListener(R.id.mCollect_delete_tv);
    }
}
