package com.norvefen.arts.study.ui.master.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.master.bean.MasterListBean;

public interface MasterView extends BaseView {

    /**
     * A page of videos, for a refresh and a load-more alike; null when the request failed.
     */
    void getMasterList(MasterListBean responseData);

    /**
     * The share of the last tapped video was counted.
     */
    void getShareSucceed();
}
