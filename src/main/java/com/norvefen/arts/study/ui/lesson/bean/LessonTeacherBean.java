package com.norvefen.arts.study.ui.lesson.bean;

import java.io.Serializable;

/**
 * A teacher bound to the student, as listed by getTeachersForPeilian. Serializable because
 * TeacherDetailsActivity receives it as an Intent extra.
 */
public class LessonTeacherBean implements Serializable {

    /**
     * A long, as getUnBindTeacher and TeacherRefreshEvent take it.
     */
    private long id;
    private String realName;
    private String userImgUrl;
    private String institutionName;
    private String campusName;
    /**
     * The teacher's code, shown and copied on the details screen.
     */
    private String code;
    /**
     * Binding time "yyyy-MM-dd HH:mm:ss"; only the first 10 characters are shown.
     */
    private String addTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
