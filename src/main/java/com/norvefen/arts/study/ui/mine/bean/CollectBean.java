/*
 * Holds one page of favourite songs: pagination carries the total row count and the rows, each
 * with an id, song name, book name, course type and time.
 */
package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

public class CollectBean {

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

            /**
             * The integer id of the favourite, which CollectAdapter does not display.
             */
            private int id;
            private String songName;
            private String bookName;
            /**
             * Kept on the row but not shown by CollectAdapter.
             */
            private int courseTypeId;
            private String createTm;

            public int getId() {
                return id;
            }

            public String getSongName() {
                return songName;
            }

            public String getBookName() {
                return bookName;
            }

            public int getCourseTypeId() {
                return courseTypeId;
            }

            public String getCreateTm() {
                return createTm;
            }
        }
    }
}
