/*
 * One lesson as parsed from a reply, with its start time as a string, a duration, a status and its
 * teacher.
 */
package com.norvefen.arts.study.ui.lesson.bean;

public class LessonBean {

    /**
     * The lesson id, an int like the lessonId extra that LessonReportActivity reads.
     */
    private int id;
    private String startTime;
    private int duration;
    /** 0 and 1 still to attend, 2 attended, 3 expired. */
    private int status;
    private TeacherBean teacher;

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }
}
