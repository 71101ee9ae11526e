/*
 * Holds one page of a type's messages: the total row count across all pages and this page's rows.
 * Each row has a title, content, creation time and read flag. The fields are filled by parsing and
 * read through getters.
 */
package com.norvefen.arts.study.ui.message.bean;

import java.util.List;

/** A page of the messages of one type (message/Message_findByMsgTypeId). */
public class MessageListBean {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class PaginationBean {

        /**
         * Compared with the rows held on screen to decide whether load-more stays on.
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

            private String title;
            private String content;
            private String createTm;
            private boolean isRead;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTm() {
                return createTm;
            }

            public boolean isIsRead() {
                return isRead;
            }
        }
    }
}
