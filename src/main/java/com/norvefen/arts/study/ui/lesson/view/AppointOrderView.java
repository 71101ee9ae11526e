package com.norvefen.arts.study.ui.lesson.view;

import com.norvefen.arts.study.base.BaseView;

public interface AppointOrderView extends BaseView {
    /**
     * Delivers an appointment result for the given teacher id; the payload is untyped.
     */
    void appoint(int teacherId, Object obj);
}
