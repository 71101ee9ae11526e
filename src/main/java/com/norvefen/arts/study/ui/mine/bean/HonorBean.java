/*
 * Holds one page of ranking records: pagination has the total row count and the rows, each with a
 * rank type name, rank number, points and time.
 */
package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

public class HonorBean {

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

            private String rankTypeName;
            /**
             * rankNum and point are kept as strings, so they need parsing before any arithmetic or
             * comparison by value.
             */
            private String rankNum;
            private String point;
            private String createTm;

            public String getRankTypeName() {
                return rankTypeName;
            }

            public String getRankNum() {
                return rankNum;
            }

            public String getPoint() {
                return point;
            }

            public String getCreateTm() {
                return createTm;
            }
        }
    }
}
