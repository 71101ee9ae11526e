/*
 * Holds one page of shop items: the total row count and the rows of this page. Each row carries
 * display data and layout numbers. ShopAdapter reads levelName, requireScore, exchange and
 * levelImgUrl as text, and uses width, leftOffset and topOffset to size and place the photo. The
 * remaining fields are plain holders with getters and setters and no checks. An unset reference
 * field stays null and an unset int stays 0.
 */
package com.norvefen.arts.study.ui.shop.bean;

import java.util.List;

public class ShopBean {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean {

        /**
         * Total number of rows across all pages, not the size of resultList.
         */
        private int totalRows;
        private List<ResultListBean> resultList;
        public int getTotalRows() {
            return totalRows;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        /**
         * Returns null until setResultList has been called.
         */
        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * One shop item. ShopAdapter only reads it while binding a row and never writes to it.
         */
        public static class ResultListBean {

            /**
             * Kept as text; ShopAdapter appends a suffix to it for the exchange count.
             */
            private String exchange;
            private int id;
            private boolean isDel;
            private boolean isUse;
            /**
             * Typed Object, so it accepts a value of any type; nothing shown reads it.
             */
            private Object effectiveDays;
            /**
             * Horizontal offset in dp; ShopAdapter scales it by 96/100 and uses it as the photo's
             * left margin.
             */
            private int leftOffset;
            private boolean isExchangeable;
            private int giftScore;
            private String levelImgUrl;
            private String levelName;
            /**
             * A String, so ShopAdapter passes it to setText as text and not as a resource id.
             */
            private String requireScore;
            private String studentId;
            /**
             * Vertical offset in dp; ShopAdapter scales it by 96/100 and adds 3 px after
             * conversion for the top margin.
             */
            private int topOffset;
            private int validDay;
            /**
             * Side length in dp of the square photo; ShopAdapter scales it by 96/100 for both
             * width and height.
             */
            private int width;

            public String getExchange() {
                return exchange;
            }

            public void setExchange(String exchange) {
                this.exchange = exchange;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isIsDel() {
                return isDel;
            }

            public void setIsDel(boolean isDel) {
                this.isDel = isDel;
            }

            public boolean isIsUse() {
                return isUse;
            }

            public void setIsUse(boolean isUse) {
                this.isUse = isUse;
            }

            public Object getEffectiveDays() {
                return effectiveDays;
            }

            public void setEffectiveDays(Object effectiveDays) {
                this.effectiveDays = effectiveDays;
            }

            public int getLeftOffset() {
                return leftOffset;
            }

            public void setLeftOffset(int leftOffset) {
                this.leftOffset = leftOffset;
            }

            public boolean isIsExchangeable() {
                return isExchangeable;
            }

            public void setIsExchangeable(boolean isExchangeable) {
                this.isExchangeable = isExchangeable;
            }

            public int getGiftScore() {
                return giftScore;
            }

            public void setGiftScore(int giftScore) {
                this.giftScore = giftScore;
            }

            public String getLevelImgUrl() {
                return levelImgUrl;
            }

            public void setLevelImgUrl(String levelImgUrl) {
                this.levelImgUrl = levelImgUrl;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }

            public String getRequireScore() {
                return requireScore;
            }

            public void setRequireScore(String requireScore) {
                this.requireScore = requireScore;
            }

            public String getStudentId() {
                return studentId;
            }

            public void setStudentId(String studentId) {
                this.studentId = studentId;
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

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
