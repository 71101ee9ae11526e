package com.norvefen.arts.study.ui.lesson.bean;

/**
 * One doodle picture of a lesson report.
 */
public class LessonDoodleBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
