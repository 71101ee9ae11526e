/*
 * One doodle image of a lesson report, known only by its url.
 */
package com.norvefen.arts.study.ui.lesson.bean;

public class LessonDoodleBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
