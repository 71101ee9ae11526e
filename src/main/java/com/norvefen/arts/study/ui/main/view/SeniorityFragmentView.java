/*
 * Single callback through which a screen receives a SeniorityFragmentBean response.
 */
package com.norvefen.arts.study.ui.main.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.main.bean.SeniorityFragmentBean;

public interface SeniorityFragmentView extends BaseView {


    void getRankList(SeniorityFragmentBean responseData);

}
