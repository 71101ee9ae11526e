package com.norvefen.arts.study.base;

/**
 * What every screen a presenter drives can show while a request runs.
 */
public interface BaseView {

    void showProgress();

    void hideProgress();
}
