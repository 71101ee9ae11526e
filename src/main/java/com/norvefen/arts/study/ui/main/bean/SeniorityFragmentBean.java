package com.norvefen.arts.study.ui.main.bean;

import java.util.List;

/**
 * Data of rank/RankList_findHeroList: a page of the hero ranking.
 */
public class SeniorityFragmentBean {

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
         * One row of the ranking; id opens HeroesDetailsActivity.
         */
        public static class ResultListBean {

            private int id;
            private int studentId;
            private String studentName;
            private int sex;
            private String portraitImgUrl;
            private String campusName;
            private String rankPoint;
            private String rankSort;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStudentId() {
                return studentId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getPortraitImgUrl() {
                return portraitImgUrl;
            }

            public void setPortraitImgUrl(String portraitImgUrl) {
                this.portraitImgUrl = portraitImgUrl;
            }

            public String getCampusName() {
                return campusName;
            }

            public void setCampusName(String campusName) {
                this.campusName = campusName;
            }

            public String getRankPoint() {
                return rankPoint;
            }

            public void setRankPoint(String rankPoint) {
                this.rankPoint = rankPoint;
            }

            public String getRankSort() {
                return rankSort;
            }

            public void setRankSort(String rankSort) {
                this.rankSort = rankSort;
            }
        }
    }
}
