package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

/**
 * Data payload of the student expense response: the row count in pagination and the rows of the
 * whole date range in resultList.
 */
public class BalanceBean {

    private PaginationBean pagination;
    private List<ResultListBean> resultList;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class PaginationBean {

        private int totalRows;

        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }
    }

    /**
     * One expense: what it was for, when, and what it cost in money and in lessons.
     */
    public static class ResultListBean {

        private String expenseName;
        private String createTm;
        private String money;
        private String courseNum;

        public String getExpenseName() {
            return expenseName;
        }

        public void setExpenseName(String expenseName) {
            this.expenseName = expenseName;
        }

        public String getCreateTm() {
            return createTm;
        }

        public void setCreateTm(String createTm) {
            this.createTm = createTm;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }
    }
}
