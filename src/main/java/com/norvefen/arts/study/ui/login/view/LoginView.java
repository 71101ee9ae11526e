/*
 * Callbacks on BaseView: sendCode receives the code-request ResponseBase, and getLoginSucceed
 * receives the UserInfo of the logged-in user.
 */
package com.norvefen.arts.study.ui.login.view;

import com.norvefen.arts.study.base.BaseView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;

public interface LoginView extends BaseView {
    void sendCode(ResponseBase responseBase);

    void getLoginSucceed(UserInfo userInfo);
}
