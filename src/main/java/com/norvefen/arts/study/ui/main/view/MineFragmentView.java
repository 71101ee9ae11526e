/*
 * Callbacks through which a screen receives UserInfo by two separate routes, getUserInfo and
 * getLoginSucceed.
 */
package com.norvefen.arts.study.ui.main.view;

import com.norvefen.arts.study.base.BaseView;
import com.plw.student.lib.beans.UserInfo;

public interface MineFragmentView extends BaseView {


    void getUserInfo(UserInfo responseData);

    void getLoginSucceed(UserInfo responseData);

}
