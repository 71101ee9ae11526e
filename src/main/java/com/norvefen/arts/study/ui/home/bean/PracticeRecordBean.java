/*
 * Holds one page of practice records as parsed from a reply. A pagination wrapper carries the
 * total row count and the rows of this page. Each row carries a song name, a creation time, a
 * practice time and a score, all kept as strings.
 */
package com.norvefen.arts.study.ui.home.bean;

import java.util.List;

public class PracticeRecordBean {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class PaginationBean {

        /**
         * Counts rows over all pages, so it can exceed the size of resultList.
         */
        private int totalRows;
        private List<ResultListBean> resultList;

        public int getTotalRows() {
            return totalRows;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public static class ResultListBean {

            private String songName;
            private String createTm;
            /**
             * practiceTime and score stay strings, so any arithmetic on them needs parsing first.
             */
            private String practiceTime;
            private String score;

            public String getSongName() {
                return songName;
            }

            public String getCreateTm() {
                return createTm;
            }

            public String getPracticeTime() {
                return practiceTime;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
