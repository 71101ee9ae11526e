package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

/**
 * Data payload of the bonus point (frog coin) record page.
 */
public class FrogMoneyBean {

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
         * One change of the student's frog coins.
         */
        public static class ResultListBean {

            private int id;
            private String reason;
            /**
             * Signed and shown as it is, e.g. "+30" or "-70".
             */
            private String point;
            private String bonusPointTm;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getBonusPointTm() {
                return bonusPointTm;
            }

            public void setBonusPointTm(String bonusPointTm) {
                this.bonusPointTm = bonusPointTm;
            }
        }
    }
}
