package com.norvefen.arts.study.ui.course.bean;

/**
 * Data of course/CourseStudentNewv_studentCourseGrade: the grade the student gave the course.
 */
public class StudentSignBean {

    private int id;
    private int grade;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
