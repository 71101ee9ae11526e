/*
 * Callback through which MessagePresenter hands the fetched message type data to its screen.
 */
package com.norvefen.arts.study.ui.message.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.message.bean.MessageBean;

public interface MessageView extends BaseView{

    void getMessageType(MessageBean bean);
}
