/*
 * Callbacks that WorkPresenter delivers on the main thread: a homework page, one homework's
 * details, or an error message sent after progress was hidden.
 */
package com.norvefen.arts.study.ui.home.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;

public interface WorkView extends BaseView {

    void getHomework(WorkBean bean);

    void getWorkDetails(WorkDetailsBean detailsBean);

    void onLoadError(String message);
}
