package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

/**
 * Data payload of the student's honour ranking page.
 */
public class HonorBean {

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
         * One place of the student on a rank list.
         */
        public static class ResultListBean {

            private int id;
            private String rankTypeName;
            /**
             * Shown as it is, e.g. "第3名".
             */
            private String rankNum;
            /**
             * Frog coins won, shown as it is, e.g. "+50".
             */
            private String point;
            private String createTm;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRankTypeName() {
                return rankTypeName;
            }

            public void setRankTypeName(String rankTypeName) {
                this.rankTypeName = rankTypeName;
            }

            public String getRankNum() {
                return rankNum;
            }

            public void setRankNum(String rankNum) {
                this.rankNum = rankNum;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getCreateTm() {
                return createTm;
            }

            public void setCreateTm(String createTm) {
                this.createTm = createTm;
            }
        }
    }
}
