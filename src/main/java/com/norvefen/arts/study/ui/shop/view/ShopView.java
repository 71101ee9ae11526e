/*
 * Shop view callbacks: one receives the headwear list, the other the response to a conversion.
 */
package com.norvefen.arts.study.ui.shop.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.shop.bean.ShopBean;
import com.plw.student.lib.beans.ResponseBase;

public interface ShopView extends BaseView {
    void getShopHeadwear(ShopBean bean);
    void convertHeadwear(ResponseBase bean);
}
