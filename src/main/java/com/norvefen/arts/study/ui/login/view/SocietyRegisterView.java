/*
 * Callbacks on BaseView for registration: codeSucceed gets the code response, studentRegistSucceed
 * gets a UserInfo plus a token, and getCheckCampusCode gets a campus-code result with an int
 * status.
 */
package com.norvefen.arts.study.ui.login.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.login.bean.ResponseCheckCampusCode;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;

public interface SocietyRegisterView extends BaseView {

    void codeSucceed(ResponseBase responseBase);
    void studentRegistSucceed(UserInfo userInfo, String token);

    void getCheckCampusCode(ResponseCheckCampusCode campusCode, int status);
}
