/*
 * Holds one page of homework rows. totalRows counts rows over all pages, while resultList holds
 * only this page. Each row carries the texts shown in a list, a finished flag, and the id and
 * homeWorkType that WorkPresenter.homeWorkDetails takes to fetch the full item.
 */
package com.norvefen.arts.study.ui.home.bean;

import java.util.List;

/** A page of the student's homework (course/HomeworkNewv_findByStudentId, _findFinishByStudentId). */
public class WorkBean {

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
             * id and homeWorkType together are the pair that WorkPresenter.homeWorkDetails passes
             * on to the service.
             */
            private int id;
            private int homeWorkType;
            private String homeworkDescribe;
            private String teacherName;
            private String songName;
            private String createTm;
            /**
             * No field here has a setter, so a row stays as the reply filled it.
             */
            private boolean isFinish;

            public int getId() {
                return id;
            }

            public int getHomeWorkType() {
                return homeWorkType;
            }

            public String getHomeworkDescribe() {
                return homeworkDescribe;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getSongName() {
                return songName;
            }

            public String getCreateTm() {
                return createTm;
            }

            public boolean isIsFinish() {
                return isFinish;
            }
        }
    }
}
