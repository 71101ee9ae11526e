/*
 * Callback through which FlowPresenter delivers a course's flow data.
 */
package com.norvefen.arts.study.ui.course.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.course.bean.FlowBean;

public interface FlowView extends BaseView {
    /*
    * 课程流
    * */
    void getCourseFlow(FlowBean flowBean);

}
