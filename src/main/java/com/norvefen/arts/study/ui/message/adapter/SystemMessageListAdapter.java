package com.norvefen.arts.study.ui.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.message.bean.MessageListBean;

import java.util.List;

/**
 * Rows of one message type: title, time, content and an unread mark.
 */
public class SystemMessageListAdapter extends BaseQuickAdapter<MessageListBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public SystemMessageListAdapter(int layoutResId, @Nullable List<MessageListBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.PaginationBean.ResultListBean item) {
        helper.setText(R.id.mSystemMessage_title_tv, item.getTitle())
                .setText(R.id.mSystemMessage_time_tv, item.getCreateTm())
                .setText(R.id.mSystemMessage_content_tv, item.getContent())
                .setVisible(R.id.mSystemMessage_unread_tv, !item.isIsRead());
    }
}
