/*
 * Callbacks a home screen implements to receive five separate responses: user info, message read
 * data, banner data, a HomeCourseBean and version data. Each has its own method, and nothing in
 * the interface fixes the order in which they arrive.
 */
package com.norvefen.arts.study.ui.main.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.main.bean.ResponseHomeBanner;
import com.norvefen.arts.study.ui.main.bean.ResponseMessageRead;
import com.norvefen.arts.study.ui.mine.bean.VersionBean;
import com.plw.student.lib.beans.HomeCourseBean;
import com.plw.student.lib.beans.UserInfo;

public interface HomeFragmentView extends BaseView{

    void getUserInfo(UserInfo responseData);

    void getMessageNum(ResponseMessageRead responseData);

    void getHomeBanner(ResponseHomeBanner responseData);

    void getHomeCourseId(HomeCourseBean responseData);

    void getVersionManager(VersionBean responseData);
}
