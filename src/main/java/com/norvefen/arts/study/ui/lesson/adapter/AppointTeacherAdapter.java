/*
 * Draws one tab per teacher with a name and an avatar. A tab is highlighted when its layout
 * position equals selectIndex. The host moves the highlight with setActiveIndex and reads it back
 * with getActiveIndex.
 */
package com.norvefen.arts.study.ui.lesson.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 已约老师列表adapter
 */

public class AppointTeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {

    /**
     * Position of the highlighted tab. It starts at 0, so the first teacher is highlighted before
     * setActiveIndex is ever called.
     */
    private int selectIndex;

    public AppointTeacherAdapter(int layoutResId, @Nullable List<TeacherBean> data) {
        super(layoutResId, data);
        selectIndex = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        helper.setText(R.id.tab_title, item.getRealName());
        // Both branches set the colour, the background and the indicator, so a recycled row never
        // keeps a previous row's highlight.
        if (helper.getLayoutPosition() == selectIndex) {
            helper.setTextColor(R.id.tab_title, Color.parseColor("#3FB33E"));
            helper.setBackgroundRes(R.id.tab_avatar_out, R.drawable.avatar_active);
            helper.setVisible(R.id.tab_indicator, true);
        } else {
            helper.setTextColor(R.id.tab_title, Color.parseColor("#333333"));
            helper.setBackgroundRes(R.id.tab_avatar_out, 0);
            helper.setVisible(R.id.tab_indicator, false);
        }

        ImageLoaderUtils.displayTeacherImage(item.getUserImgUrl() + "", helper.getView(R.id.tab_icon));
    }

    /**
     * Only stores the position. The tabs change appearance only when the adapter redraws its rows,
     * for example after notifyDataSetChanged.
     */
    public void setActiveIndex(int position) {
        this.selectIndex = position;
    }

    public int getActiveIndex() {
        return selectIndex;
    }
}
