package com.norvefen.arts.study.ui.main.bean;

import java.util.List;

/**
 * Data of rank/BonusPoint_findForHero: a page of the ranked student's bonus point records.
 */
public class HeroseDynamicBean {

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
         * One bonus point record of the student.
         */
        public static class ResultListBean {

            private int id;
            private String bonusPointTm;
            private String remark;
            private String point;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBonusPointTm() {
                return bonusPointTm;
            }

            public void setBonusPointTm(String bonusPointTm) {
                this.bonusPointTm = bonusPointTm;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }
        }
    }
}
