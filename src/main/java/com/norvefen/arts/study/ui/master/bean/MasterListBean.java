package com.norvefen.arts.study.ui.master.bean;

import java.util.List;

/**
 * Data of master/MasterFile_findPage: a page of video lessons. Read through its public fields.
 */
public class MasterListBean {

    public PaginationBean pagination;

    public static class PaginationBean {

        public int totalRows;
        public List<ResultListBean> resultList;

        /**
         * One video. yesLike tells whether the student likes it; the three counts are shown in
         * the row.
         */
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
