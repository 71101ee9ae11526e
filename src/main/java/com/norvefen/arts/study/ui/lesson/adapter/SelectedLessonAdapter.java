/*
 * Lists the lessons chosen for booking, one AppointBean per row, with the teacher's name and a
 * time label. The label is built from the entry's day and half-hour block in the same way as in
 * the conflict list, and the row uses that list's view IDs.
 */
package com.norvefen.arts.study.ui.lesson.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 已选课程adapter
 */

public class SelectedLessonAdapter extends BaseQuickAdapter<AppointBean, BaseViewHolder> {
    public SelectedLessonAdapter(int layoutResId, @Nullable List<AppointBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointBean item) {
        helper.setText(R.id.mConflict_teacher_name, item.getTeacher().getRealName());

        int block = item.getBlock();
        // The day is read in yyyyMMdd form and then reset to 9:00:00. Only the block then sets the
        // start: block 0 is 9:00 and block 5 is 11:30.
        Date startTime = TimeUtils.getDateByFormat(item.getDay() + "", "yyyyMMdd");
        startTime.setHours(9);
        startTime.setMinutes(0);
        startTime.setSeconds(0);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        calendar.add(Calendar.MINUTE, (block * 30));
        Date lessonStartTime = calendar.getTime();
        // Joins the weekday and the range that getTimeBetweenByDuration gives for 30 minutes with
        // a middle dot. The date is added in parentheses in yyyy.MM.dd form.
        String timeBetweenByDuration = String.format("%s·%s （%s）", TimeUtils.getWeekStr(lessonStartTime), TimeUtils.getTimeBetweenByDuration(lessonStartTime, 30), TimeUtils.formatDate(lessonStartTime, "yyyy.MM.dd"));

        helper.setText(R.id.mConflict_start_time, timeBetweenByDuration);

    }
}
