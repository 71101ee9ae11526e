package com.norvefen.arts.study.ui.lesson.bean;

import java.util.List;

/**
 * The teacher's report of one attended lesson, shown by LessonReportActivity.
 */
public class LessonReportBean {

    private TeacherBean teacher;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String startTime;
    /**
     * Length of the lesson in minutes.
     */
    private int duration;
    private String comment;
    /**
     * The six star ratings in the order of the report's six rating bars.
     */
    private List<Integer> ratings;
    private List<LessonDoodleBean> doodles;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Integer> getRatings() {
        return ratings;
    }

    public void setRatings(List<Integer> ratings) {
        this.ratings = ratings;
    }

    public List<LessonDoodleBean> getDoodles() {
        return doodles;
    }

    public void setDoodles(List<LessonDoodleBean> doodles) {
        this.doodles = doodles;
    }
}
