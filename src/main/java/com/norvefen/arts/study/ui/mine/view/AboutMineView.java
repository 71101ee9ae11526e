package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.mine.bean.VersionBean;

/*
 * Description: AboutMineView
 */
public interface AboutMineView extends BaseView {

    /**
     *获取版本信息
     * @param results
     */
    void getVersionManager(VersionBean results);
}
