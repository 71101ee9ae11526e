/*
 * View callback through which a BalanceBean holding the student's expense data is delivered.
 */
package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.mine.bean.BalanceBean;

/*
 * Description: BalanceView
 */
public interface BalanceView extends BaseView {
    void getStudentExpense(BalanceBean balanceBean);
}
