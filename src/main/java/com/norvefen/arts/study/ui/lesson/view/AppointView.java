package com.norvefen.arts.study.ui.lesson.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.plw.student.lib.beans.SonznResponseBase;

import java.util.List;

/**
 * 预约相关接口回调
 */
public interface AppointView extends BaseView {

    /**
     * 获取老师列表
     *
     * @param responseBase
     */
    void getTeachers(SonznResponseBase<List<TeacherBean>> responseBase);

    /**
     * 获取某一个学生已经预约的老师与课程
     *
     * @param responseBase
     */
    void getTeacherAppointList(SonznResponseBase<List<AppointBean>> responseBase);

    /**
     * 根据班级码查询老师信息
     *
     * @param responseBase
     */
    void getTeacherByCode(SonznResponseBase<TeacherBean> responseBase);

    /**
     * 绑定老师
     *
     * @param responseBase
     */
    void bindTeacher(SonznResponseBase responseBase);

    /**
     * 预约 或 取消预约
     *
     * @param error
     * @param data
     */
    void checkOrder(int error, Object data);
}
