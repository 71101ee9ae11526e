/*
 * Holds the version list reply. Pagination holds only the rows, each with an integer versionCode,
 * a text versionNum, a download URL, a force flag and release notes.
 */
package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

/**
 * The released versions; entry 0 of the result list is the newest.
 */
public class VersionBean {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class PaginationBean {

        /**
         * There is no total row count here; AboutMinePresenter asks for this list with 0 and a
         * pageSize of 10.
         */
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {

            private int versionCode;
            private String versionNum;
            private String downloadUrl;
            private boolean isForce;
            /** Release notes; a literal "\n" marks a line break. */
            private String describeContent;

            public int getVersionCode() {
                return versionCode;
            }

            public String getVersionNum() {
                return versionNum;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            /**
             * The flag is read through getIsForce rather than an is-prefixed getter, so callers
             * must use that name.
             */
            public boolean getIsForce() {
                return isForce;
            }

            public String getDescribeContent() {
                return describeContent;
            }
        }
    }
}
