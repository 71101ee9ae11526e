package com.norvefen.arts.study.ui.home.bean;

import java.util.List;

/**
 * Data of practice/PracticeRecord_findByStudentId: a page of the student's practice records.
 */
public class PracticeRecordBean {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean {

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
         * One practice session.
         */
        public static class ResultListBean {

            private int id;
            private String songName;
            private String createTm;
            private String practiceTime;
            private String score;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getPracticeTime() {
                return practiceTime;
            }

            public void setPracticeTime(String practiceTime) {
                this.practiceTime = practiceTime;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
