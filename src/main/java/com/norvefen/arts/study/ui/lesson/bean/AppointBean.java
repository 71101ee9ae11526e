/*
 * Slot record as parsed from a reply. AppointSlotAdapter treats status 0 as free, and
 * AppointActivity's merge prompt reads status to tell the student's own booking from a chosen
 * slot.
 */
package com.norvefen.arts.study.ui.lesson.bean;

/**
 * A teacher's half-hour slot: day as yyyyMMdd, block counted from 09:00.
 */
public class AppointBean {

    private int id;
    private int day;
    private int block;
    private int status;
    private TeacherBean teacher;

    public int getId() {
        return id;
    }

    public int getDay() {
        return day;
    }

    public int getBlock() {
        return block;
    }

    public int getStatus() {
        return status;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }
}
