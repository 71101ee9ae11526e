/*
 * Callbacks on BaseView for the binding flow: sendCode receives a code-request ResponseBase, and
 * bindingSucceed receives the bound UserInfo.
 */
package com.norvefen.arts.study.ui.login.view;

import com.norvefen.arts.study.base.BaseView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;

public interface BindingView extends BaseView {
    void sendCode(ResponseBase responseBase);

    void bindingSucceed(UserInfo userBean);
}
