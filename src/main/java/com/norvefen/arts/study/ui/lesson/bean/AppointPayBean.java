package com.norvefen.arts.study.ui.lesson.bean;

/**
 * Payload of a successful booking (error 0 of appoint): the order, how it was paid, the slots
 * booked and the lessons left.
 */
public class AppointPayBean {

    private int orderId;
    private int payType;
    private int lessonCount;
    private int courseNum;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }
}
