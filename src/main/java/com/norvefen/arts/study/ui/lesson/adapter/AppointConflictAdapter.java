/*
 * Renders the rows of a booking-conflict list, where each row is bound to a whole list of
 * AppointBean entries rather than to one. convert walks that list and turns each entry's day and
 * half-hour block into a start time and a text label. Each entry is sent to one of two groups of
 * views in the same row by its status. Status 0 fills the teacher and time of the slot being
 * booked, and status 1 fills the teacher, time and campus of the lesson it clashes with.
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
 * 确认重复adapter
 */

public class AppointConflictAdapter extends BaseQuickAdapter<List<AppointBean>, BaseViewHolder> {


    public AppointConflictAdapter(int layoutResId, @Nullable List<List<AppointBean>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<AppointBean> item) {
        // Each status has a single group of views, so when several entries share a status the last
        // one in the list is what the row shows. Entries with any other status set nothing.
        for (AppointBean appointBean : item) {
            int block = appointBean.getBlock();
            Date startTime = TimeUtils.getDateByFormat("" + appointBean.getDay(), "yyyyMMdd");
            // The parsed day is reset to 9:00:00 so that only the block offset decides the start
            // time.
            startTime.setHours(9);
            startTime.setMinutes(0);
            startTime.setSeconds(0);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startTime);
            // Blocks are half-hour slots counted from 9:00, so block 3 starts 90 minutes later, at
            // 10:30.
            calendar.add(Calendar.MINUTE, (block * 30));
            Date lessonStartTime = calendar.getTime();
            String timeBetweenByDuration = String.format("%s·%s （%s）", TimeUtils.getWeekStr(lessonStartTime), TimeUtils.getTimeBetweenByDuration(lessonStartTime, 30), TimeUtils.formatDate(lessonStartTime, "yyyy.MM.dd"));

            if (appointBean.getStatus() == 0) {
                helper.setText(R.id.mBuy_teacher_name, appointBean.getTeacher().getRealName());
                helper.setText(R.id.mBuy_start_time, timeBetweenByDuration);
            } else if (appointBean.getStatus() == 1) {
                helper.setText(R.id.mConflict_teacher_name, appointBean.getTeacher().getRealName());
                helper.setText(R.id.mConflict_start_time, timeBetweenByDuration);
                helper.setText(R.id.mConfilct_campus, appointBean.getTeacher().getCampusName());
            }
        }

    }
}
