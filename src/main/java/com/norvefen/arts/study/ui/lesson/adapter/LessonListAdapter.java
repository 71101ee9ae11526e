/*
 * Binds each LessonBean to a lesson card. It parses the start time into date, weekday and
 * time-range texts, and fills the teacher, institution and campus from the nested teacher. It then
 * picks the state of the action button from the lesson status. Clicks on the detail image are
 * always registered as child clicks for the host to handle. Clicks on either the enter button or
 * the report image are registered depending on the status.
 */
package com.norvefen.arts.study.ui.lesson.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.LessonBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.norvefen.arts.study.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class LessonListAdapter extends BaseQuickAdapter<LessonBean, BaseViewHolder> {

    public LessonListAdapter(int layoutResId, @Nullable List<LessonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonBean item) {
        // Placeholders shown when the start time cannot be parsed, so these three fields never
        // keep text from a recycled card.
        String lessonDate = "-";
        String lessonWeek = "-";
        String lessonStartEndTime = "-";
        // The start time must match yyyy-MM-dd HH:mm:ss, and a failed parse leaves the
        // placeholders. The lesson duration passed below decides the end of the time range shown.
        Date startDate = TimeUtils.getDateByFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        if (startDate != null) {
            lessonDate = TimeUtils.getStringByFormat(startDate, "yyyy-MM-dd");
            lessonWeek = TimeUtils.getWeekStr(startDate);
            lessonStartEndTime = TimeUtils.getTimeBetweenByDuration(startDate, item.getDuration());
        }
        helper.setText(R.id.mLesson_date_tv, lessonDate)
                .setText(R.id.mLesson_week_tv, lessonWeek)
                .setText(R.id.mLesson_time_tv, lessonStartEndTime)
                .setText(R.id.mLesson_teacher_tv, item.getTeacher().getRealName() + "")
                .setText(R.id.mLesson_jigou_tv, item.getTeacher().getInstitutionName() + "")
                .setText(R.id.mLesson_campus, item.getTeacher().getCampusName() + "")
                .addOnClickListener(R.id.mLesson_detail_img);

        // Status 0 and status 1 get the active button and a hidden report image. Every other
        // status gets the disabled button and a clickable report image.
        if (item.getStatus() == 0 || item.getStatus() == 1) {
            helper.setVisible(R.id.mLesson_report_img, false);
            helper.setBackgroundRes(R.id.mLesson_enter_tv, R.drawable.lesson_button_shap);
            helper.setText(R.id.mLesson_enter_tv, "去上课");
            helper.addOnClickListener(R.id.mLesson_enter_tv);

        } else {
            helper.setBackgroundRes(R.id.mLesson_enter_tv, R.drawable.lesson_button_shap_disable);
            helper.setVisible(R.id.mLesson_report_img, true);
            helper.addOnClickListener(R.id.mLesson_report_img);
            helper.setText(R.id.mLesson_enter_tv, "已上课");
            // Status 3 replaces the label set just above, so any other finished status keeps the
            // attended label.
            if (item.getStatus() == 3) {
                helper.setText(R.id.mLesson_enter_tv, "已过期");
            }
        }

        ImageLoaderUtils.displayCircleImage(item.getTeacher().getUserImgUrl() + "", helper.getView(R.id.mLesson_teacher_avatar));

    }
}
