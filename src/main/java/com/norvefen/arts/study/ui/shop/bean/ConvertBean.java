/*
 * Holds one page of exchange records from the server: the total row count and this page's records,
 * each with a headwear id, a level name and image, a creation time, a validity flag and its valid
 * days. The class has only getters, so its values come from whatever fills its fields.
 */
package com.norvefen.arts.study.ui.shop.bean;

import java.util.List;

public class ConvertBean {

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

            private int headwearId;
            private String levelName;
            private String levelImgUrl;
            private String createTm;
            private boolean isValid;
            private int validDay;

            public int getHeadwearId() {
                return headwearId;
            }

            public String getLevelName() {
                return levelName;
            }

            public String getLevelImgUrl() {
                return levelImgUrl;
            }

            public String getCreateTm() {
                return createTm;
            }

            public boolean isIsValid() {
                return isValid;
            }

            public int getValidDay() {
                return validDay;
            }
        }
    }
}
