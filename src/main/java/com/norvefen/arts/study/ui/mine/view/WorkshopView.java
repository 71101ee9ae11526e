/*
 * Callbacks WorkshopPresenter invokes on the main thread: getHeadwear receives the headwear list
 * data, and getUpdateHeadwear receives the raw response to a headwear change.
 */
package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.mine.bean.WorkshopBean;
import com.plw.student.lib.beans.ResponseBase;

/*
 * Description: WorkshopView
 */
public interface WorkshopView extends BaseView {

    void getHeadwear(WorkshopBean data);

    /**
     * 换头像
     * @param data
     */
    void getUpdateHeadwear(ResponseBase data);
}
