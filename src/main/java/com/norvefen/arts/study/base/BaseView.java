/*
 * Two hooks a screen implements to show and hide progress while work runs.
 */
package com.norvefen.arts.study.base;

public interface BaseView {

    void showProgress();

    void hideProgress();
}
