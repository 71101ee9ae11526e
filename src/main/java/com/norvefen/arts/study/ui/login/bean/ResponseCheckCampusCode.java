package com.norvefen.arts.study.ui.login.bean;

import java.util.List;

/**
 * Data payload of the campus code check: the course types (instruments) the campus teaches.
 * BindingSchoolActivity hands the list to CourseTypePopupwindow.
 */
public class ResponseCheckCampusCode {

    private List<CourseTypeListBean> courseTypeList;

    public List<CourseTypeListBean> getCourseTypeList() {
        return courseTypeList;
    }

    public void setCourseTypeList(List<CourseTypeListBean> courseTypeList) {
        this.courseTypeList = courseTypeList;
    }

    public static class CourseTypeListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
