package com.norvefen.arts.study.ui.video.bean;

/**
 * One courseware page prepared for a lesson (getCoursewareList).
 */
public class CoursewareBean {

    private String name;
    /**
     * Address of the courseware picture.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
