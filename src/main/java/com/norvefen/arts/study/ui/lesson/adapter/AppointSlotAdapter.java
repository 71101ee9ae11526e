/*
 * Renders a teacher's slots and keeps the ids of the slots the student has chosen, which stay
 * chosen across list replacement until unselect clears them. toggle acts only on free slots.
 * getSelectedIds hands out a copy, and getSelected maps the ids back to the slots currently in the
 * list.
 */
package com.norvefen.arts.study.ui.lesson.adapter;

import android.graphics.Color;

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
 * A teacher's slots; free ones (status 0) can be chosen.
 */
public class AppointSlotAdapter extends BaseQuickAdapter<AppointBean, BaseViewHolder> {

    /**
     * Stores ids rather than positions, so a choice stays with its slot when the list is redrawn;
     * after setNewData it may hold ids that are not in the current data.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public AppointSlotAdapter() {
        super(R.layout.item_appoint_slot, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointBean item) {
        // A taken slot outranks a chosen one in both label and colour.
        boolean taken = item.getStatus() != 0, chosen = selectedIds.contains(item.getId());
        Calendar calendar = Calendar.getInstance();
        // Start time is the day at 09:00 plus block half-hours, so block 3 gives 09:00 plus 90
        // minutes, which is 10:30 that day.
        calendar.setTime(TimeUtils.getDateByFormat(item.getDay() + "", "yyyyMMdd"));
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.add(Calendar.MINUTE, item.getBlock() * 30);
        Date start = calendar.getTime();
        helper.setText(R.id.mSlot_time, String.format("%s·%s （%s）", TimeUtils.getWeekStr(start),
                        TimeUtils.getTimeBetweenByDuration(start, 30), TimeUtils.formatDate(start, "yyyy.MM.dd")))
                .setText(R.id.mSlot_status, taken ? "已约" : chosen ? "已选" : "可约")
                .setTextColor(R.id.mSlot_status, taken ? Color.GRAY : chosen ? 0xFF3FB33E : Color.DKGRAY);
    }

    /**
     * Chooses a free slot or lets a chosen one go; false for a taken slot.
     */
    public boolean toggle(int position) {
        AppointBean item = getItem(position);
        if (item.getStatus() != 0) {
            return false;
        }
        // Boxed so that remove(Object) removes the value instead of treating it as an index.
        Integer id = item.getId();
        // remove returns false when the id was not chosen, so one call both lets a chosen slot go
        // and detects that the id must be added.
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        notifyItemChanged(position);
        return true;
    }

    public List<Integer> getSelectedIds() {
        // A copy, so callers can hold it or pass it on while the selection keeps changing.
        return new ArrayList<>(selectedIds);
    }

    public List<AppointBean> getSelected() {
        List<AppointBean> list = new ArrayList<>();
        // Follows list order, not the order of choosing, and skips chosen ids whose slot is no
        // longer in the list.
        for (AppointBean bean : getData()) {
            if (selectedIds.contains(bean.getId())) {
                list.add(bean);
            }
        }
        return list;
    }

    public void unselect(List<Integer> ids) {
        selectedIds.removeAll(ids);
        // Redraws every row, since the removed ids may sit anywhere in the list.
        notifyDataSetChanged();
    }
}
