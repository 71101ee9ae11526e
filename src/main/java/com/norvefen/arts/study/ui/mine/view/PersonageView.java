package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.mine.bean.PersonageBean;
import com.plw.student.lib.beans.ResponseBase;

/*
 * Description: PersonageView
 */
public interface PersonageView extends BaseView {

    /**
     * 获取个人信息
     *
     * @param personageBean
     */
    void getStudentInfo(PersonageBean personageBean);

    /**
     * 头像上传
     *
     * @param results
     */
    void getHeadUpload(ResponseBase results);
}
