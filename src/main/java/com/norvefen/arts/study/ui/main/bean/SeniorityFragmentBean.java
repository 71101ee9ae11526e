/*
 * One page of the ranking. resultList holds this page's rows and totalRows the full count, which
 * PagedRowsAdapter.show compares with the rows held to stop load-more. Each row's id is what
 * SeniorityActivity sends to HeroesDetailsActivity.
 */
package com.norvefen.arts.study.ui.main.bean;

import java.util.List;

public class SeniorityFragmentBean {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class PaginationBean {

        private int totalRows;
        private List<ResultListBean> resultList;

        public int getTotalRows() {
            return totalRows;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {

            private int id;
            private String studentName;
            private String rankPoint;
            private String rankSort;

            public int getId() {
                return id;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getRankPoint() {
                return rankPoint;
            }

            public String getRankSort() {
                return rankSort;
            }
        }
    }
}
