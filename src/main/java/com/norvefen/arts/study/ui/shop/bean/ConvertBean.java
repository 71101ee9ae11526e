package com.norvefen.arts.study.ui.shop.bean;

import java.util.List;

/**
 * Data payload of the headwear exchange record response. ConvertPresenter hands it to
 * ConvertView.getHeadwearRecord.
 */
public class ConvertBean {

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
         * One exchanged headwear.
         */
        public static class ResultListBean {

            private int headwearId;
            private String levelName;
            private String levelImgUrl;
            /**
             * Exchange time as "yyyy-MM-ddTHH:mm:ss"; ConvertAdapter shows the part before 'T'.
             */
            private String createTm;
            private boolean isValid;
            /**
             * Days left while the headwear is still valid.
             */
            private int validDay;

            public int getHeadwearId() {
                return headwearId;
            }

            public void setHeadwearId(int headwearId) {
                this.headwearId = headwearId;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getLevelImgUrl() {
                return levelImgUrl;
            }

            public void setLevelImgUrl(String levelImgUrl) {
                this.levelImgUrl = levelImgUrl;
            }

            public String getCreateTm() {
                return createTm;
            }

            public void setCreateTm(String createTm) {
                this.createTm = createTm;
            }

            public boolean isIsValid() {
                return isValid;
            }

            public void setIsValid(boolean isValid) {
                this.isValid = isValid;
            }

            public int getValidDay() {
                return validDay;
            }

            public void setValidDay(int validDay) {
                this.validDay = validDay;
            }
        }
    }
}
