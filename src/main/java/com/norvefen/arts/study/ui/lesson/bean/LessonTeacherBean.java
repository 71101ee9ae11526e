/*
 * Teacher record that implements Serializable, so it can be written into an Intent or Bundle.
 * Unlike TeacherBean, its id is a long, and it adds a code and an add time, both strings.
 */
package com.norvefen.arts.study.ui.lesson.bean;

import java.io.Serializable;

public class LessonTeacherBean implements Serializable {

    /**
     * A long here but an int in TeacherBean, so ids from the two classes cannot be assigned to
     * each other without a cast.
     */
    private long id;
    private String realName;
    private String userImgUrl;
    private String institutionName;
    private String campusName;
    private String code;
    private String addTime;

    public long getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getCode() {
        return code;
    }

    public String getAddTime() {
        return addTime;
    }
}
