/*
 * Callbacks for a works screen: collected songs, a single work's details, a loaded batch of works,
 * and a load failure.
 */
package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;

/*
 * Description: RecordWorkView
 */
public interface RecordWorkView extends BaseView {

    /**
     * 获取收藏的歌曲
     *
     * @param bean
     */
    void getCollectSongs(CollectBean bean);

    /**
     * 获取作品详情
     *
     * @param detailsBean
     */
    void getWorkDetails(WorkDetailsBean detailsBean);

    /**
     * 加载作品
     *
     * @param workBean
     */
    void onLoadWorksSuccess(WorkBean workBean);

    /**
     * Takes no arguments, so the view cannot tell which request failed or why.
     */
    void onLoadError();
}
