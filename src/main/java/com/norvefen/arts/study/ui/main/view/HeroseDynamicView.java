/*
 * Callbacks a screen implements to receive a HeroseDynamicBean, a CountDownBean, or a failure
 * given as a code and message string.
 */
package com.norvefen.arts.study.ui.main.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.main.bean.HeroseDynamicBean;
import com.plw.student.lib.beans.CountDownBean;

public interface HeroseDynamicView extends BaseView{
    void getForHeroDynamic(HeroseDynamicBean responseData);

    void getLastByStudentId(CountDownBean responseData);

    void onError(String code, String msg);
}
