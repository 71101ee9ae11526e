package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;

/*
 * Description: SettingsView
 */
public interface SettingsView extends BaseView {

    /**
     * 退出登录成功
     */
    void logOutSucceed();
}
