/*
 * Holds one page of issue types: the total row count and rows pairing an integer id with a type
 * text.
 */
package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

public class IssueTypeBean {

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

            /**
             * Carried with each row but not displayed by IssueTypeAdapter.
             */
            private int id;
            private String type;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }
        }
    }
}
