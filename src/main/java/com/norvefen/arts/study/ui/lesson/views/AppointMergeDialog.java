/*
 * A confirmation dialog that lists groups of appointments as text rows, one row per appointment,
 * with an 8dp spacer after each group, and lets the user confirm or cancel. setAppointBeanList
 * inflates the rows into the container and keeps the groups, while getTimeString turns each
 * appointment's day and block into a readable half-hour slot. Confirm dismisses the dialog and
 * then calls the OnMergeListener set through setMerageListener, so that listener must be set
 * before the user taps. Cancel only dismisses.
 */
package com.norvefen.arts.study.ui.lesson.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.utils.DisplayUtil;
import com.norvefen.arts.study.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class AppointMergeDialog extends Dialog {

    private TextView mDialogQuxiao, mDialogTitle, mDialogSure, mDialogSubTitle;
    private LinearLayout linearLayout;

    private String title, subTitle;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the groups last passed to setAppointBeanList; each inner list is one group shown
     * together.
     */
    List<LinkedList<AppointBean>> list;

    public void setTitle(String title) {
        this.title = title;
        if (null != mDialogTitle) {
            mDialogTitle.setText(title);
        }
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;

        if (null != mDialogSubTitle) {
            mDialogSubTitle.setText(subTitle);
        }
    }

    public AppointMergeDialog(@NonNull Context context) {
        this(context, R.layout.dialog_appoint_merge, R.style.BottomDialog, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * setContentView must come before initView so that its lookups find the layout's views.
     */
    public AppointMergeDialog(Context context, int layoutResID, int style, int width, int height) {
        super(context, style);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        initView();
    }

    private void initView() {
        linearLayout = findViewById(R.id.mDialog_teacher_cont);
        mDialogQuxiao = findViewById(R.id.mDialog_quxiao);
        mDialogTitle = findViewById(R.id.mDialog_title);
        mDialogSure = findViewById(R.id.mDialog_sure);
        mDialogSubTitle = findViewById(R.id.mDialog_sub_title);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Both buttons dismiss the dialog; only the confirm button, and only when a
                // listener is set, triggers the merge callback.
                if (v.getId() == R.id.mDialog_sure && null != mergeListener){
                    mergeListener.onMerge();
                }
            }
        };
        mDialogQuxiao.setOnClickListener(onClickListener);
        mDialogSure.setOnClickListener(onClickListener);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Each call appends rows after any rows already added. A null list leaves the dialog
     * unchanged.
     */
    public void setAppointBeanList(List<LinkedList<AppointBean>> groups) {
        if (null == groups) {
            return;
        }
        list = groups;

        for (LinkedList<AppointBean> beanList : groups) {
            for (AppointBean bean : beanList) {
                View view = View.inflate(mContext, R.layout.item_lesson_locked, null);
                ((TextView) view.findViewById(R.id.mConflict_start_time)).setText(getTimeString(bean));
                linearLayout.addView(view);
            }

            // An empty view 8dp high separates this group from the next one, and it also follows
            // the last group.
            View line = new View(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = DisplayUtil.dip2px(8);
            linearLayout.addView(line, layoutParams);
        }
    }

    /**
     * Slots are 30 minutes long and start at 09:00 on the parsed day. Block 0 gives 09:00, and
     * block 3 gives 09:00 plus 90 minutes, which is 10:30. The result joins the weekday, the text
     * TimeUtils gives for the slot start and 30 minutes, and the date as yyyy.MM.dd.
     */
    private String getTimeString(AppointBean appointBean) {
        int block = appointBean.getBlock();
        // The day value is turned into a String so that TimeUtils can parse it with the yyyyMMdd
        // pattern.
        String day = appointBean.getDay() + "";
        Date date = TimeUtils.getDateByFormat(day, "yyyyMMdd");
        date.setHours(9);
        date.setMinutes(0);
        date.setSeconds(0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, block * 30);
        Date slotStart = calendar.getTime();

        return String.format("%s·%s （%s）", TimeUtils.getWeekStr(slotStart), TimeUtils.getTimeBetweenByDuration(slotStart, 30), TimeUtils.formatDate(slotStart, "yyyy.MM.dd"));
    }

    private OnMergeListener mergeListener;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setMerageListener(OnMergeListener listener) {
        this.mergeListener = listener;
    }

    public interface OnMergeListener {
        void onMerge();
    }

}
