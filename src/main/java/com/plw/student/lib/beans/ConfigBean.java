package com.plw.student.lib.beans;

public class ConfigBean {

    private String name;
    // a course's homework countdown, in seconds
    private int time;

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }
}
