package com.norvefen.arts.study.ui.course.bean;

import java.util.List;

/**
 * Data of course/CourseStudentNewv_findHomeWorkById: the homework of one course.
 */
public class CourseWorkBean {

    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One homework given in the course.
     */
    public static class ResultListBean {

        private int id;
        private int songId;
        private String songName;
        private String homeworkDescribe;
        private boolean isFinish;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSongId() {
            return songId;
        }

        public void setSongId(int songId) {
            this.songId = songId;
        }

        public String getSongName() {
            return songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public String getHomeworkDescribe() {
            return homeworkDescribe;
        }

        public void setHomeworkDescribe(String homeworkDescribe) {
            this.homeworkDescribe = homeworkDescribe;
        }

        public boolean isIsFinish() {
            return isFinish;
        }

        public void setIsFinish(boolean isFinish) {
            this.isFinish = isFinish;
        }
    }
}
