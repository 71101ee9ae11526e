package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

/**
 * Data payload of the version list response; entry 0 of the result list is the newest release.
 */
public class VersionBean {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean {

        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * One released version.
         */
        public static class ResultListBean {

            private int versionCode;
            private String versionNum;
            private String downloadUrl;
            private boolean isForce;
            /**
             * Release notes; a literal "\n" in the text marks a line break.
             */
            private String describeContent;

            public int getVersionCode() {
                return versionCode;
            }

            public void setVersionCode(int versionCode) {
                this.versionCode = versionCode;
            }

            public String getVersionNum() {
                return versionNum;
            }

            public void setVersionNum(String versionNum) {
                this.versionNum = versionNum;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public boolean getIsForce() {
                return isForce;
            }

            public void setIsForce(boolean isForce) {
                this.isForce = isForce;
            }

            public String getDescribeContent() {
                return describeContent;
            }

            public void setDescribeContent(String describeContent) {
                this.describeContent = describeContent;
            }
        }
    }
}
