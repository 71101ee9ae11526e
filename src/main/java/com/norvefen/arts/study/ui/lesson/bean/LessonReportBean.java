/*
 * Report of an attended lesson as parsed from a reply and read by LessonReportActivity. It holds
 * the teacher, the start time, the duration in minutes, the teacher's comment, six ratings and the
 * doodle images.
 */
package com.norvefen.arts.study.ui.lesson.bean;

import java.util.List;

public class LessonReportBean {

    private TeacherBean teacher;
    private String startTime;
    private int duration;
    private String comment;
    /** The six ratings, in the order of the report's rating bars. */
    private List<Integer> ratings;
    /**
     * Handed straight to the doodle adapter, and each element's only field is its url.
     */
    private List<LessonDoodleBean> doodles;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getComment() {
        return comment;
    }

    public List<Integer> getRatings() {
        return ratings;
    }

    public List<LessonDoodleBean> getDoodles() {
        return doodles;
    }
}
