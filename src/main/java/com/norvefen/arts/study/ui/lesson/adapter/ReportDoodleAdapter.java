/*
 * Shows one image per LessonDoodleBean by loading its URL into the row's single image view. The
 * adapter keeps no state of its own.
 */
package com.norvefen.arts.study.ui.lesson.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.LessonDoodleBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

import java.util.List;

public class ReportDoodleAdapter extends BaseQuickAdapter<LessonDoodleBean, BaseViewHolder> {
    public ReportDoodleAdapter(int layoutResId, @Nullable List<LessonDoodleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonDoodleBean item) {
            ImageLoaderUtils.displayImage(item.getUrl(), helper.getView(R.id.mDoodle_img));
    }
}
