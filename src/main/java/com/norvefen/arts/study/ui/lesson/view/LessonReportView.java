package com.norvefen.arts.study.ui.lesson.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.lesson.bean.LessonReportBean;
import com.plw.student.lib.beans.SonznResponseBase;

/**
 * 课程报告接口回调
 */
public interface LessonReportView extends BaseView {

    /**
     * 获取Report
     *
     * @param responseBase
     */
    void getLessonReport(SonznResponseBase<LessonReportBean> responseBase);
}
