/*
 * Teacher summary shared by slots, lessons and reports. AppointActivity passes its int id to load
 * slots, and the report screen shows its name, institution and avatar.
 */
package com.norvefen.arts.study.ui.lesson.bean;

public class TeacherBean {

    private int id;
    private String realName;
    private String userImgUrl;
    private String institutionName;
    private String campusName;

    public int getId() {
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
}
