package com.norvefen.arts.study.ui.lesson.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.lesson.bean.LessonBean;
import com.norvefen.arts.study.ui.lesson.bean.LessonPaginationBean;
import com.plw.student.lib.beans.SonznResponseBase;

/**
 * 课程列表接口回调
 */
public interface LessonListView extends BaseView {
    /**
     * 获取课程列表
     *
     * @param responseBase
     */
    void getLessonList(SonznResponseBase<LessonPaginationBean> responseBase);

    /**
     * 获取课程详情
     *
     * @param responseBase
     */
    void getLessonDetail(SonznResponseBase<LessonBean> responseBase);

}
