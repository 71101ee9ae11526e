package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

/**
 * Data payload of the headwear page shown in the workshop grid.
 */
public class WorkshopBean {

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
         * One headwear the student has: the record (id) that wearing it names, and the headwear.
         */
        public static class ResultListBean {

            private int id;
            private int headwearId;
            private String levelName;
            private String levelImgUrl;
            /**
             * Size and place of the avatar under the headwear, in dp, as on the Mine tab.
             */
            private int width;
            private int leftOffset;
            private int topOffset;
            /**
             * Days left, 0 for a headwear kept for ever.
             */
            private int validDay;
            /**
             * Whether the student wears it now.
             */
            private boolean isUse;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getLeftOffset() {
                return leftOffset;
            }

            public void setLeftOffset(int leftOffset) {
                this.leftOffset = leftOffset;
            }

            public int getTopOffset() {
                return topOffset;
            }

            public void setTopOffset(int topOffset) {
                this.topOffset = topOffset;
            }

            public int getValidDay() {
                return validDay;
            }

            public void setValidDay(int validDay) {
                this.validDay = validDay;
            }

            public boolean isIsUse() {
                return isUse;
            }

            public void setIsUse(boolean isUse) {
                this.isUse = isUse;
            }
        }
    }
}
