/*
 * A page of the student's courses as parsed from the server reply: the total row count across all
 * pages plus this page's rows, each with the fields CourseActivity shows and the id it passes on
 * to FlowActivity.
 */
package com.norvefen.arts.study.ui.course.bean;

import java.util.List;

public class CourseBean {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class PaginationBean {

        /**
         * A count over all pages, not the size of resultList; it is passed to the adapter together
         * with the rows.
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

            private int id;
            private String courseName;
            private String teacherName;
            private String classroomName;
            private String startTm;
            private boolean isStudentCheckin;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getClassroomName() {
                return classroomName;
            }

            public String getStartTm() {
                return startTm;
            }

            public boolean isIsStudentCheckin() {
                return isStudentCheckin;
            }
        }
    }
}
