package com.norvefen.arts.study.ui.master.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.master.bean.MasterListBean;

public interface MasterView extends BaseView {

    /**
     * A page of videos, null when the request failed.
     */
    void getMasterList(MasterListBean responseData);

    void getShareSucceed();
}
