package com.norvefen.arts.study.ui.lesson.bean;

/**
 * One lesson of the student, a row of the lesson list and the reply of getLessonDetail.
 */
public class LessonBean {

    /**
     * Sent unchanged as lessonId to getLessonDetail, getCoursewareList and lessonReport.
     */
    private int id;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String startTime;
    /**
     * Length of the lesson in minutes.
     */
    private int duration;
    /**
     * 0 and 1 can still be attended, 2 has been attended, 3 has expired.
     */
    private int status;
    private TeacherBean teacher;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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
