/*
 * A courseware item's name and image address, as listed in the lesson dialog.
 */
package com.norvefen.arts.study.ui.video.bean;

public class CoursewareBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
