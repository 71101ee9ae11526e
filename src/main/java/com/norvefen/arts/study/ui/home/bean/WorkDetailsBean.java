/*
 * Holds the read-only details of one homework as the reply fills it, and these are handed to
 * WorkView.getWorkDetails. They are the assignment texts, the creation and finish times as
 * strings, the teacher's comment and the finished flag.
 */
package com.norvefen.arts.study.ui.home.bean;

/** One homework (course/HomeworkNewv_findById). */
public class WorkDetailsBean {

    private String homeworkDescribe;
    private String teacherName;
    private String songName;
    private String createTm;
    /**
     * finishTm and comment are plain parsed strings, and nothing in this class ties them to
     * isFinish.
     */
    private String finishTm;
    private String comment;
    private boolean isFinish;

    public String getHomeworkDescribe() {
        return homeworkDescribe;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getSongName() {
        return songName;
    }

    public String getCreateTm() {
        return createTm;
    }

    public String getFinishTm() {
        return finishTm;
    }

    public String getComment() {
        return comment;
    }

    public boolean isIsFinish() {
        return isFinish;
    }
}
