package com.plw.student.lib.beans;

/**
 * The student's access to a course: open, its last day (yyyy-MM-dd) and the days left.
 */
public class CountDownBean {

    private boolean open;
    private String endTime;
    private int remainDays;

    public boolean isOpen() {
        return open;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRemainDays() {
        return remainDays;
    }
}
