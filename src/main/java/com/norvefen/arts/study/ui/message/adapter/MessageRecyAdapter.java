/*
 * Binds one message type per row: its title, the content and time of its last message, and an
 * unread count badge.
 */
package com.norvefen.arts.study.ui.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.message.bean.MessageBean;

import java.util.List;

/** Rows of one message tab; the unread count is hidden at 0. */
public class MessageRecyAdapter extends BaseQuickAdapter<MessageBean.ResultListBean, BaseViewHolder> {

    public MessageRecyAdapter(int layoutResId, @Nullable List<MessageBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ResultListBean item) {
        // The count is always set as text, but its view is visible only for a positive count, so 3
        // shows "3" and 0 shows nothing.
        helper.setText(R.id.mMessage_title_tv, item.getMsgTitle())
                .setText(R.id.mMessage_content_tv, item.getLastContent())
                .setText(R.id.mMessage_time_tv, item.getLastTm())
                .setText(R.id.mMessage_unread_tv, String.valueOf(item.getUnreadNum()))
                .setVisible(R.id.mMessage_unread_tv, item.getUnreadNum() > 0);
    }
}
