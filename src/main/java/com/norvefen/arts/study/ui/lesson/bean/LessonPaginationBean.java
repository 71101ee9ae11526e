/*
 * One page of lessons: totalRows counts rows over all pages, while resultList holds only this
 * page.
 */
package com.norvefen.arts.study.ui.lesson.bean;

import java.util.List;

public class LessonPaginationBean {

    private int totalRows;
    private List<LessonBean> resultList;

    public int getTotalRows() {
        return totalRows;
    }

    public List<LessonBean> getResultList() {
        return resultList;
    }
}
