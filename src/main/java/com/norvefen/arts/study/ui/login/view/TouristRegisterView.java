/*
 * Same callbacks as SocietyRegisterView, except that studentRegistSucceed receives only a token
 * and getCheckCampusCode has no status argument.
 */
package com.norvefen.arts.study.ui.login.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.login.bean.ResponseCheckCampusCode;
import com.plw.student.lib.beans.ResponseBase;

public interface TouristRegisterView extends BaseView {

    void codeSucceed(ResponseBase responseBase);
    void studentRegistSucceed(String token);

    void getCheckCampusCode(ResponseCheckCampusCode campusCode);
}
