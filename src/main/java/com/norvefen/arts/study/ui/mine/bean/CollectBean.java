package com.norvefen.arts.study.ui.mine.bean;

import java.util.List;

/**
 * Data payload of the favourite songs and play record pages.
 */
public class CollectBean {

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
         * One song: a favourite or a play record.
         */
        public static class ResultListBean {

            private int id;
            private String songName;
            private String bookName;
            private int courseTypeId;
            private String createTm;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public int getCourseTypeId() {
                return courseTypeId;
            }

            public void setCourseTypeId(int courseTypeId) {
                this.courseTypeId = courseTypeId;
            }

            public String getCreateTm() {
                return createTm;
            }

            public void setCreateTm(String createTm) {
                this.createTm = createTm;
            }
        }
    }
}
