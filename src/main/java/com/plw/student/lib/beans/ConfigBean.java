package com.plw.student.lib.beans;

/**
 * A setting of the school's app configuration.
 */
public class ConfigBean {

    private String name;
    /**
     * Countdown length of a course's homework, in seconds.
     */
    private int time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
