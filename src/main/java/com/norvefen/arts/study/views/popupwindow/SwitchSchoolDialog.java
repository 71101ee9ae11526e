/*
 * A bottom dialog listing campuses, one row per entry of the caller's list, plus a cancel row;
 * tapping a campus closes it and hands that entry to the listener. It is created only through the
 * static show, which returns the already visible dialog so the listener is chained on afterwards.
 */
package com.norvefen.arts.study.views.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.plw.student.lib.beans.UserInfo;

import java.util.List;

/**
 * Lists the student's campuses (the caller's list); a tapped row goes to the listener.
 */
public class SwitchSchoolDialog extends Dialog {

    public interface OnSwitchSchoolListener {
        void onSwitchSchool(UserInfo.StudentInfoBean.BortherListBean bortherListBean);
    }

    private OnSwitchSchoolListener switchSchoolListener;

    // builds and shows the dialog; CANCELABLE lets back and outside taps close it
    public static SwitchSchoolDialog show(Activity activity, List<UserInfo.StudentInfoBean.BortherListBean> schoolList,
                                          boolean cancelable) {
        final SwitchSchoolDialog dialog = new SwitchSchoolDialog(activity);
        dialog.setContentView(R.layout.dialog_switch_school);
        LinearLayout container = dialog.findViewById(R.id.mSwitch_school_liner);
        // An empty list leaves only the cancel row.
        for (final UserInfo.StudentInfoBean.BortherListBean bean : schoolList) {
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_switch_school_item, container, false);
            item.setText(bean.getCampusName());
            item.setOnClickListener(v -> {
                dialog.dismiss();
                // The field is read when the row is tapped, not when it is built, which is why
                // setting the listener after show still works.
                dialog.switchSchoolListener.onSwitchSchool(bean);
            });
            container.addView(item);
        }
        dialog.findViewById(R.id.mSwitch_school_cancel).setOnClickListener(v -> dialog.dismiss());
        // The cancel row closes the dialog whatever this flag says.
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Private, so instances come only from show.
     */
    private SwitchSchoolDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
    }

    public SwitchSchoolDialog setSwitchSchoolListener(OnSwitchSchoolListener switchSchoolListener) {
        this.switchSchoolListener = switchSchoolListener;
        // Returning this lets the call follow show in one chain.
        return this;
    }
}
