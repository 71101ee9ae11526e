package com.norvefen.arts.study.ui.lesson.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 老师可约时间adapter: one row per half-hour slot; free slots (status 0) can be chosen.
 */
public class AppointSlotAdapter extends BaseQuickAdapter<AppointBean, BaseViewHolder> {

    /**
     * Ids of the chosen slots, in the order they were chosen.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public AppointSlotAdapter(int layoutResId, @Nullable List<AppointBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointBean item) {
        helper.setText(R.id.mSlot_time, getTimeString(item));
        if (item.getStatus() != 0) {
            helper.setText(R.id.mSlot_status, "已约");
            helper.setTextColor(R.id.mSlot_status, Color.parseColor("#999999"));
        } else if (selectedIds.contains(item.getId())) {
            helper.setText(R.id.mSlot_status, "已选");
            helper.setTextColor(R.id.mSlot_status, Color.parseColor("#3FB33E"));
        } else {
            helper.setText(R.id.mSlot_status, "可约");
            helper.setTextColor(R.id.mSlot_status, Color.parseColor("#333333"));
        }
    }

    /**
     * Chooses a free slot or lets a chosen one go; taken slots are left alone. Returns whether the
     * choice changed.
     */
    public boolean toggle(int position) {
        AppointBean item = getItem(position);
        if (item == null || item.getStatus() != 0) {
            return false;
        }
        if (selectedIds.contains(item.getId())) {
            selectedIds.remove(Integer.valueOf(item.getId()));
        } else {
            selectedIds.add(item.getId());
        }
        notifyItemChanged(position);
        return true;
    }

    public List<Integer> getSelectedIds() {
        return new ArrayList<>(selectedIds);
    }

    /**
     * The chosen slots as shown in the list.
     */
    public List<AppointBean> getSelected() {
        List<AppointBean> list = new ArrayList<>();
        for (AppointBean bean : getData()) {
            if (selectedIds.contains(bean.getId())) {
                list.add(bean);
            }
        }
        return list;
    }

    public void unselect(List<Integer> ids) {
        selectedIds.removeAll(ids);
        notifyDataSetChanged();
    }

    public void clearSelected() {
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Weekday·30-minute range (yyyy.MM.dd), block counted in 30 minutes from 09:00 of the day.
     */
    private String getTimeString(AppointBean appointBean) {
        Date date = TimeUtils.getDateByFormat(appointBean.getDay() + "", "yyyyMMdd");
        date.setHours(9);
        date.setMinutes(0);
        date.setSeconds(0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, appointBean.getBlock() * 30);
        Date start = calendar.getTime();
        return String.format("%s·%s （%s）", TimeUtils.getWeekStr(start), TimeUtils.getTimeBetweenByDuration(start, 30), TimeUtils.formatDate(start, "yyyy.MM.dd"));
    }
}
