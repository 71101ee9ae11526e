/*
 * Holds the reply of the expense query: the rows the balance screen lists, plus a pagination part
 * whose only value is the total row count.
 */
package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

public class BalanceBean {

    private PaginationBean pagination;
    /**
     * Unlike the other beans here, the rows sit at the top level beside pagination rather than
     * inside it.
     */
    private List<ResultListBean> resultList;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class PaginationBean {

        private int totalRows;

        public int getTotalRows() {
            return totalRows;
        }
    }

    public static class ResultListBean {

        private String expenseName;
        private String createTm;
        /**
         * money and courseNum are both strings; BalanceAdapter shows one of them with its unit.
         */
        private String money;
        private String courseNum;

        public String getExpenseName() {
            return expenseName;
        }

        public String getCreateTm() {
            return createTm;
        }

        public String getMoney() {
            return money;
        }

        public String getCourseNum() {
            return courseNum;
        }
    }
}
