/*
 * Callback that ExercisePresenter invokes on the main thread with a page of practice records.
 */
package com.norvefen.arts.study.ui.home.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.home.bean.PracticeRecordBean;

public interface ExerciseView extends BaseView {
    void getPracticeRecord(PracticeRecordBean bean);
}
