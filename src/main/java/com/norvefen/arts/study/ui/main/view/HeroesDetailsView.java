/*
 * Callback interface a details screen implements to receive a HeroesDetailsBean response.
 */
package com.norvefen.arts.study.ui.main.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.main.bean.HeroesDetailsBean;

public interface HeroesDetailsView extends BaseView {

    void getRankInfo(HeroesDetailsBean responseData);

}
