package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.plw.student.lib.beans.ResponseBase;

/*
 * Description: UpdatePasswordView
 */
public interface UpdatePasswordView extends BaseView {

    /**
     * 更改密码成功
     */
    void updatePasswordSucceed(ResponseBase baseBean);
}
