/*
 * Fills one teacher row of a BaseQuickAdapter list with the teacher's real name, institution and
 * campus, the date the teacher was added and a photo loaded through ImageLoaderUtils.
 */
package com.norvefen.arts.study.ui.teacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.LessonTeacherBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<LessonTeacherBean, BaseViewHolder> {

    public TeacherAdapter(int layoutResId, @Nullable List<LessonTeacherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonTeacherBean item) {
        // The institution and campus names are joined with a space, and only the first ten
        // characters of the add time are shown after the label.
        helper.setText(R.id.item_teacher_name_tv, item.getRealName())
                .setText(R.id.item_teacher_campus_tv, item.getInstitutionName() + " " + item.getCampusName())
                .setText(R.id.item_teacher_time_tv, "添加时间：" + item.getAddTime().substring(0, 10));
        ImageLoaderUtils.displayTeacherImage(item.getUserImgUrl(), helper.getView(R.id.item_teacher_img));
    }
}
