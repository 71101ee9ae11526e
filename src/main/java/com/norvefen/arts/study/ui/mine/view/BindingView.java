package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.login.bean.ResponseCheckCampusCode;
import com.norvefen.arts.study.ui.mine.bean.BindingSchoolBean;
import com.plw.student.lib.beans.ResponseBase;

/*
 * Description: BindingView
 */
public interface BindingView extends BaseView {

    /**
     * 绑定学员成功
     */
    void binSchoolSucceed(ResponseBase<BindingSchoolBean> bindingSchoolBeanResponseBase);

    /**
     * 校区激活码验证
     * @param checkCampusCode
     */
    void getCheckCampusCode(ResponseCheckCampusCode checkCampusCode);
}
