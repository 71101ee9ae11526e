package com.norvefen.arts.study.ui.home.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.home.bean.PracticeRecordBean;

/*
 * Description: ExerciseView
 */
public interface ExerciseView extends BaseView {
    /**
     * Receives each page of practice records, from both refresh and load-more requests.
     */
    void getPracticeRecord(PracticeRecordBean bean);
}
