/*
 * Callback that receives StudentSignPresenter's full sign-in response, wrapper included, rather
 * than only its data.
 */
package com.norvefen.arts.study.ui.course.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.course.bean.StudentSignBean;
import com.plw.student.lib.beans.ResponseBase;

public interface StudentSignView extends BaseView {
    /*
    * 点击听课
    * */
    void getStudentSign(ResponseBase<StudentSignBean> responseBase);
}
