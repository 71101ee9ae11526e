/*
 * Binds each LessonTeacherBean to a row showing the teacher's name, the institution and campus
 * joined by a space, the add date and an avatar.
 */
package com.norvefen.arts.study.ui.lesson.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.LessonTeacherBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 课程老师列表adapter
 */
public class LessonTeacherAdapter extends BaseQuickAdapter<LessonTeacherBean, BaseViewHolder> {
    public LessonTeacherAdapter(int layoutResId, @Nullable List<LessonTeacherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonTeacherBean item) {
        helper.setText(R.id.mTeacherName, item.getRealName());
        helper.setText(R.id.mTeacherCampus, item.getInstitutionName() + " " + item.getCampusName());
        // The bare label is set first, so a row whose add time is null or shorter than ten
        // characters never keeps a recycled row's value.
        helper.setText(R.id.mTeacherAddTime, "添加时间：");
        if (item.getAddTime() != null && item.getAddTime().length() >= 10) {
            // Only the first ten characters of the add time are kept after the label.
            helper.setText(R.id.mTeacherAddTime, "添加时间：" + item.getAddTime().substring(0, 10));
        }

        // With an empty URL the avatar view shows the default avatar, not a recycled row's.
        if (!TextUtils.isEmpty(item.getUserImgUrl())) {
            ImageLoaderUtils.displayTeacherImage(item.getUserImgUrl() + "", helper.getView(R.id.mTeacherAvatar));
        } else {
            ImageLoaderUtils.displayTeacherImage(null, helper.getView(R.id.mTeacherAvatar));
        }

    }
}
