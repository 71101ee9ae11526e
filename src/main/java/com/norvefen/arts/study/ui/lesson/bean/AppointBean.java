package com.norvefen.arts.study.ui.lesson.bean;

/**
 * One booking slot of a teacher: the day, the 30-minute block from 09:00, its status and the
 * teacher. Also the rows of the 92001 and 92007 replies of checkOrder and appoint.
 */
public class AppointBean {

    /**
     * The day as yyyyMMdd digits, e.g. 20240315.
     */
    private int day;
    /**
     * Counts 30-minute slots from 09:00, so block 3 starts at 10:30.
     */
    private int block;
    /**
     * In the conflict lists 0 is the slot already booked and 1 the conflicting one.
     */
    private int status;
    private TeacherBean teacher;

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
