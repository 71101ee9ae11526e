/*
 * Callback through which a ConvertBean headwear record result reaches the view.
 */
package com.norvefen.arts.study.ui.shop.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.shop.bean.ConvertBean;

public interface ConvertView extends BaseView {
    void getHeadwearRecord(ConvertBean data);
}
