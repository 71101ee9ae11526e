package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;
import com.plw.student.lib.beans.CountDownBean;

/*
 * Description: CollectView
 */
public interface CollectView extends BaseView {

    /**
     * 获取收藏的歌曲
     *
     * @param bean
     */
    void getCollectSongs(CollectBean bean);
    /**
     * Takes an error code and a message, the same pair BaseSubscriber.onError receives.
     */
    void onError(String errorCode, String message);

    /***
     * 请假剩余时间
     * @param studentCampus
     */
    void getLastByStudentId(CountDownBean studentCampus);
}
