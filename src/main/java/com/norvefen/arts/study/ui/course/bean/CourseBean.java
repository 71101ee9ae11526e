package com.norvefen.arts.study.ui.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of course/CourseStudentNewv_findByStudentId: a page of the student's courses.
 */
public class CourseBean implements Serializable {

    private PaginationBean pagination;

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public static class PaginationBean implements Serializable {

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
         * One course the student took part in.
         */
        public static class ResultListBean implements Serializable {

            private int id;
            private String courseName;
            private String teacherName;
            private String classroomName;
            private String startTm;
            private String endTm;
            private boolean isStudentCheckin;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getClassroomName() {
                return classroomName;
            }

            public void setClassroomName(String classroomName) {
                this.classroomName = classroomName;
            }

            public String getStartTm() {
                return startTm;
            }

            public void setStartTm(String startTm) {
                this.startTm = startTm;
            }

            public String getEndTm() {
                return endTm;
            }

            public void setEndTm(String endTm) {
                this.endTm = endTm;
            }

            public boolean isIsStudentCheckin() {
                return isStudentCheckin;
            }

            public void setIsStudentCheckin(boolean isStudentCheckin) {
                this.isStudentCheckin = isStudentCheckin;
            }
        }
    }
}
