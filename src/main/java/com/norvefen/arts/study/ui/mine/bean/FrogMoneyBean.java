/*
 * Holds one page of point records: the total row count and the rows, each with a reason, a point
 * value and the time the points were given.
 */
package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

public class FrogMoneyBean {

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

            private String reason;
            /**
             * A string rather than a number, so FrogMoneyAdapter passes it straight to setText;
             * any arithmetic would need parsing first.
             */
            private String point;
            private String bonusPointTm;

            public String getReason() {
                return reason;
            }

            public String getPoint() {
                return point;
            }

            public String getBonusPointTm() {
                return bonusPointTm;
            }
        }
    }
}
