package com.norvefen.arts.study.views.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.plw.student.lib.beans.UserInfo;

import java.util.List;

/**
 * Lists the student's campuses (the caller's list, e.g. ending with "绑定新校区"); a tapped row goes
 * to the listener.
 */
public class SwitchSchoolDialog extends Dialog {

    public interface OnSwitchSchoolListener {
        void onSwitchSchool(UserInfo.StudentInfoBean.BortherListBean bortherListBean);
    }

    private OnSwitchSchoolListener switchSchoolListener;

    private SwitchSchoolDialog(Activity activity, List<UserInfo.StudentInfoBean.BortherListBean> schoolList,
                               boolean cancelable) {
        super(activity, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_switch_school, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.mSwitch_school_liner);
        for (final UserInfo.StudentInfoBean.BortherListBean bean : schoolList) {
            TextView item = (TextView) inflater.inflate(R.layout.dialog_switch_school_item, container, false);
            item.setText(bean.getCampusName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (switchSchoolListener != null) {
                        switchSchoolListener.onSwitchSchool(bean);
                    }
                }
            });
            container.addView(item);
        }
        view.findViewById(R.id.mSwitch_school_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Builds and shows the dialog; cancelable lets back and outside taps close it.
     */
    public static SwitchSchoolDialog show(Activity activity, List<UserInfo.StudentInfoBean.BortherListBean> schoolList,
                                          boolean cancelable) {
        SwitchSchoolDialog dialog = new SwitchSchoolDialog(activity, schoolList, cancelable);
        dialog.show();
        return dialog;
    }

    public SwitchSchoolDialog setSwitchSchoolListener(OnSwitchSchoolListener switchSchoolListener) {
        this.switchSchoolListener = switchSchoolListener;
        return this;
    }
}
