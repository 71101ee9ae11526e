package com.norvefen.arts.study.ui.lesson.bean;

/**
 * One booking slot of a teacher: the day, the 30-minute block from 09:00, its status and the
 * teacher. Also the rows of the 92001 and 92007 replies of checkOrder and appoint.
 */
public class AppointBean {

    /**
     * The slot's id, sent to checkOrder and appoint.
     */
    private int id;
    /**
     * The day as yyyyMMdd digits, e.g. 20240315.
     */
    private int day;
    /**
     * Counts 30-minute slots from 09:00, so block 3 starts at 10:30.
     */
    private int block;
    /**
     * In a teacher's slot list 0 is free and 1 taken; in the conflict lists 0 is the slot already
     * booked and 1 the conflicting one.
     */
    private int status;
    private TeacherBean teacher;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }
}
