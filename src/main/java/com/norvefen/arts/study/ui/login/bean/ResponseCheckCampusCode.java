/*
 * Holds the course types returned for a campus code check. Each type is an id with a display name,
 * and the class has getters only.
 */
package com.norvefen.arts.study.ui.login.bean;

import java.util.List;

public class ResponseCheckCampusCode {

    private List<CourseTypeListBean> courseTypeList;

    public List<CourseTypeListBean> getCourseTypeList() {
        return courseTypeList;
    }

    public static class CourseTypeListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
