package com.plw.student.lib.beans;

/**
 * The student's access to a course: whether it is open and how long it still runs.
 */
public class CountDownBean {

    private int courseId;
    private boolean open;
    /**
     * Last day of access, yyyy-MM-dd.
     */
    private String endTime;
    /**
     * Whole days left until endTime, 0 when it has passed.
     */
    private int remainDays;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }
}
