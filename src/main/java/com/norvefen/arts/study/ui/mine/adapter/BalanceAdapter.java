/*
 * Binds one expense row per item: its name, its time and its cost, with the unit chosen once per
 * adapter by showMoney.
 */
package com.norvefen.arts.study.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.bean.BalanceBean;

import java.util.List;

/**
 * Expense rows: the cost in 元 when the student's balance is shown in money, else in lessons (节).
 */
public class BalanceAdapter extends BaseQuickAdapter<BalanceBean.ResultListBean, BaseViewHolder> {

    /**
     * Fixed at construction, so switching the unit needs a new adapter.
     */
    private final boolean showMoney;

    public BalanceAdapter(int layoutResId, @Nullable List<BalanceBean.ResultListBean> data, boolean showMoney) {
        super(layoutResId, data);
        this.showMoney = showMoney;
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceBean.ResultListBean item) {
        // With showMoney true, a money of "30" reads 30元; otherwise a courseNum of "2" reads 2节.
        helper.setText(R.id.mBalance_name_tv, item.getExpenseName())
                .setText(R.id.mBalance_time_tv, item.getCreateTm())
                .setText(R.id.mBalance_cost_tv, showMoney ? item.getMoney() + "元" : item.getCourseNum() + "节");
    }
}
