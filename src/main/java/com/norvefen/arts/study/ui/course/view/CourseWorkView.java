/*
 * Callbacks CourseWorkPresenter uses to report homework data, the result of marking homework, the
 * latest open course, config data and, for the open-course request only, errors; progress methods
 * are inherited from BaseView.
 */
package com.norvefen.arts.study.ui.course.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.course.bean.CourseWorkBean;
import com.plw.student.lib.beans.ConfigBean;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.ResponseBase;

public interface CourseWorkView extends BaseView {
    /*
    * 课程作业
    * */
    void getCourseWork(CourseWorkBean courseWorkBean);
    /*
    * 标记课程作业
    * */
    void workComplete(ResponseBase responseBase);
    /*
    * 坚守课
    * */
    void getLastByStudentId(CountDownBean countDownBean);
    /*
    * 配置
    * */
    void getConfigTime(ConfigBean configBean);
    /**
     * 返回异常
     * @param errorCode 返回错误状态码
     * @param errorMsg  返回错误信息
     */
    void onError(String errorCode,String errorMsg);
}
