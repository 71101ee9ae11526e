/*
 * Callbacks on BaseView: sendCode receives a code-request ResponseBase, and updatepwdSucceed
 * receives a phone number as a String.
 */
package com.norvefen.arts.study.ui.login.view;

import com.norvefen.arts.study.base.BaseView;
import com.plw.student.lib.beans.ResponseBase;

public interface ForgetView extends BaseView {
    void sendCode(ResponseBase responseBase);

    void updatepwdSucceed(String mPhone);
}
