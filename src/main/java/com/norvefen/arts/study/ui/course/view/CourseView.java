/*
 * Callback through which CoursePresenter delivers course data, for both first loads and load-more.
 */
package com.norvefen.arts.study.ui.course.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.course.bean.CourseBean;

public interface CourseView extends BaseView {

    /*
    * 课程
    * */
    void getCourseStudent(CourseBean courseBean);

}
