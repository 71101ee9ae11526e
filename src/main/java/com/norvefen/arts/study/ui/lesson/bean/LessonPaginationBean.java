package com.norvefen.arts.study.ui.lesson.bean;

import java.util.List;

/**
 * One page of studentLessonList: the rows of the page and the number of rows of all pages.
 */
public class LessonPaginationBean {

    private int totalRows;
    private List<LessonBean> resultList;

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public List<LessonBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<LessonBean> resultList) {
        this.resultList = resultList;
    }
}
