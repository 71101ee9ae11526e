/*
 * Booking result that AppointActivity.appoint reads for its success dialog: the order id, the
 * lessons used and the lessons left.
 */
package com.norvefen.arts.study.ui.lesson.bean;

public class AppointPayBean {

    private int orderId;
    private int lessonCount;
    private int courseNum;

    public int getOrderId() {
        return orderId;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public int getCourseNum() {
        return courseNum;
    }
}
