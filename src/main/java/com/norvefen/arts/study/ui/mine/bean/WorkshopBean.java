/*
 * Holds one page of headwear: the total row count and the rows. Each row carries the row id and
 * headwear id that updateHeadwear takes, a level name and image, days of validity, and whether it
 * is worn.
 */
package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

public class WorkshopBean {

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
            private int headwearId;
            private String levelName;
            private String levelImgUrl;
            /**
             * 0 means the item never expires; WorkshopAdapter shows any other value as days left.
             */
            private int validDay;
            /**
             * WorkshopActivity sends no request when a row with this flag set is tapped, and
             * WorkshopAdapter shows this state ahead of validity.
             */
            private boolean isUse;

            public int getId() {
                return id;
            }

            public int getHeadwearId() {
                return headwearId;
            }

            public String getLevelName() {
                return levelName;
            }

            public String getLevelImgUrl() {
                return levelImgUrl;
            }

            public int getValidDay() {
                return validDay;
            }

            public boolean isIsUse() {
                return isUse;
            }
        }
    }
}
