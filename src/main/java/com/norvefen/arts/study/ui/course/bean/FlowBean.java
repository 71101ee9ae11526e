/*
 * One course's details as parsed from the reply, read by FlowActivity into a single text block.
 */
package com.norvefen.arts.study.ui.course.bean;

import java.util.List;

public class FlowBean {

    private String courseName;
    private String teacherName;
    private String startTm;
    private String endTm;
    private String teacherComment;
    /**
     * grade is shown only when isGraded is set, so its value alone does not say whether the
     * student rated.
     */
    private int grade;
    private boolean isGraded;
    private List<PointListBean> pointList;

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStartTm() {
        return startTm;
    }

    public String getEndTm() {
        return endTm;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public int getGrade() {
        return grade;
    }

    public boolean isIsGraded() {
        return isGraded;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public static class PointListBean {

        private String pointName;
        private String content;

        public String getPointName() {
            return pointName;
        }

        public String getContent() {
            return content;
        }
    }
}
