/*
 * A page of point records. totalRows counts all matching records, while resultList holds only this
 * page. Each record keeps its time, remark and point as text, and HeroesDynamicFragment prints the
 * point after a plus sign.
 */
package com.norvefen.arts.study.ui.main.bean;

import java.util.List;

public class HeroseDynamicBean {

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

            private String bonusPointTm;
            private String remark;
            private String point;

            public String getBonusPointTm() {
                return bonusPointTm;
            }

            public String getRemark() {
                return remark;
            }

            public String getPoint() {
                return point;
            }
        }
    }
}
