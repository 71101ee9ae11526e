/*
 * Single callback through which a FrogMoneyBean of bonus-point data reaches its view.
 */
package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.mine.bean.FrogMoneyBean;

public interface FrogMoneyView extends BaseView {
    void getBonusPoint(FrogMoneyBean frogMoneyBean);
}
