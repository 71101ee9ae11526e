/*
 * Callback that receives each page of messages SystemMessageListPresenter loads, first and later
 * pages alike.
 */
package com.norvefen.arts.study.ui.message.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.message.bean.MessageListBean;

public interface SystemMessageListView extends BaseView {
    void getMessageTypeList(MessageListBean bean);
}
