package com.norvefen.arts.study.ui.lesson.view;

import com.norvefen.arts.study.base.BaseView;

public interface AppointOrderView extends BaseView {
    /**
     * Delivers an appointment result with the reply's error code; the payload is untyped.
     */
    void appoint(int error, Object data);
}
