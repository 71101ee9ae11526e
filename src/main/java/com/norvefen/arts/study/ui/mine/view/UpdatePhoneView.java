package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.plw.student.lib.beans.ResponseBase;

/*
 * Description: UpdatePhoneView
 */
public interface UpdatePhoneView extends BaseView {

    /**
     * 发送验证码成功
     */
    void senCodeSucceed(ResponseBase baseBean);

    /**
     * 更改手机号
     *
     * @param baseBean
     */
    void updatePhoneSucceed(ResponseBase baseBean);

    /**
     * 更改手机号
     *
     * @param baseBean
     */
    void updateForAppSucceed(ResponseBase baseBean);
}
