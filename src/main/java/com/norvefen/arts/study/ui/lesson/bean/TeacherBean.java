package com.norvefen.arts.study.ui.lesson.bean;

/**
 * A teacher as the lesson and booking replies give it: the booking tabs, a lesson's or a booking's
 * teacher, and the teacher found by code in BindTeacherDialog.
 */
public class TeacherBean {

    /**
     * Sent back unchanged to bindTeacher and getTeacherAppointList.
     */
    private int id;
    private String realName;
    private String userImgUrl;
    private String institutionName;
    private String campusName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }
}
