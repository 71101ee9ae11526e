/*
 * A page of the video list. pagination holds the total row count and this page's rows, and each
 * row is a video with its counters and the student's like state.
 */
package com.norvefen.arts.study.ui.master.bean;

import java.util.List;

public class MasterListBean {

    public PaginationBean pagination;

    public static class PaginationBean {

        public int totalRows;
        public List<ResultListBean> resultList;

        public static class ResultListBean {

            public int id;
            public String fileName;
            public String masterName;
            public String fileUrl;
            public int viewNum;
            public int likeNum;
            public int shareNum;
            public boolean yesLike;
        }
    }
}
