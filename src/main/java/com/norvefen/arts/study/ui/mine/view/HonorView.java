/*
 * Single callback through which a presenter hands the rank list, as a HonorBean, to its view.
 */
package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.mine.bean.HonorBean;

/*
 * Description: HonorView
 */
public interface HonorView extends BaseView {
    void getMineRankList(HonorBean honorBean);
}
