/*
 * The data of a sign-in reply; StudentSignActivity toasts its grade.
 */
package com.norvefen.arts.study.ui.course.bean;

public class StudentSignBean {

    private int grade;

    public int getGrade() {
        return grade;
    }
}
