package com.norvefen.arts.study.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.bean.BalanceBean;

import java.util.List;

/**
 * Expense rows of the balance screen. A student whose balance is shown in money sees each cost in
 * 元; the others see it in lessons (节), as the account slot in MineFragment does.
 */
public class BalanceAdapter extends BaseQuickAdapter<BalanceBean.ResultListBean, BaseViewHolder> {

    private final boolean showMoney;

    public BalanceAdapter(int layoutResId, @Nullable List<BalanceBean.ResultListBean> data, boolean showMoney) {
        super(layoutResId, data);
        this.showMoney = showMoney;
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceBean.ResultListBean item) {
        String cost = showMoney ? item.getMoney() + "元" : item.getCourseNum() + "节";
        helper.setText(R.id.mBalance_name_tv, item.getExpenseName())
                .setText(R.id.mBalance_time_tv, item.getCreateTm())
                .setText(R.id.mBalance_cost_tv, cost);
    }
}
