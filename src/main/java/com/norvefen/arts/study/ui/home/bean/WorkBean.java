package com.norvefen.arts.study.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of course/HomeworkNewv_findByStudentId and HomeworkNewv_findFinishByStudentId: a page of homework.
 */
public class WorkBean implements Serializable {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean implements Serializable {

        private int totalRows;
        private List<ResultListBean> resultList;

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * One homework of the student.
         */
        public static class ResultListBean implements Serializable {

            private int id;
            private int homeWorkType;
            private String homeworkDescribe;
            private String teacherName;
            private String songName;
            private String createTm;
            private boolean isFinish;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getHomeWorkType() {
                return homeWorkType;
            }

            public void setHomeWorkType(int homeWorkType) {
                this.homeWorkType = homeWorkType;
            }

            public String getHomeworkDescribe() {
                return homeworkDescribe;
            }

            public void setHomeworkDescribe(String homeworkDescribe) {
                this.homeworkDescribe = homeworkDescribe;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public String getCreateTm() {
                return createTm;
            }

            public void setCreateTm(String createTm) {
                this.createTm = createTm;
            }

            public boolean isIsFinish() {
                return isFinish;
            }

            public void setIsFinish(boolean isFinish) {
                this.isFinish = isFinish;
            }
        }
    }
}
