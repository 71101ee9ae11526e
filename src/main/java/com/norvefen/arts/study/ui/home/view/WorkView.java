package com.norvefen.arts.study.ui.home.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;

/**
 * Receives the student's homework from WorkPresenter.
 */
public interface WorkView extends BaseView {

    /**
     * One page of homework, for a refresh and a load-more alike.
     */
    void getHomework(WorkBean bean);

    void getWorkDetails(WorkDetailsBean detailsBean);

    /**
     * A request failed; MESSAGE is the server's message or the network error.
     */
    void onLoadError(String message);
}
