/*
 * One course's homework as parsed from the reply; an item's id is what marking it done sends, and
 * isFinish decides whether its row still reacts to a tap.
 */
package com.norvefen.arts.study.ui.course.bean;

import java.util.List;

public class CourseWorkBean {

    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {

        private int id;
        private String songName;
        private String homeworkDescribe;
        private boolean isFinish;

        public int getId() {
            return id;
        }

        public String getSongName() {
            return songName;
        }

        public String getHomeworkDescribe() {
            return homeworkDescribe;
        }

        public boolean isIsFinish() {
            return isFinish;
        }
    }
}
