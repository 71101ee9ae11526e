/*
 * A bottom-styled dialog that shows one teacher for binding. setTeacherInfo fills in the name, the
 * institution with the campus, and the avatar, and it keeps the bean. Confirm then passes that
 * bean's id to the BindTeacherAction. Both setters must run before confirm is pressed, because the
 * click reads both fields. Cancel only dismisses the dialog.
 */
package com.norvefen.arts.study.ui.lesson.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

/**
 * Shows the teacher found by code; confirm reports onBind and leaves closing to the caller.
 */
public class BindTeacherDialog extends Dialog {

    private TeacherBean teacherInfo;
    private BindTeacherAction actionListener;

    public BindTeacherDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_bind_teacher);
        // A stray tap outside cannot close the dialog; this does not disable the back key.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.mBind_cancel).setOnClickListener(v -> dismiss());
        // Confirm does not dismiss the dialog, so the listener decides when it closes.
        findViewById(R.id.mBind_sure).setOnClickListener(v -> actionListener.onBind(teacherInfo.getId()));
    }

    public void setTeacherInfo(TeacherBean info) {
        teacherInfo = info;
        ((TextView) findViewById(R.id.mBind_teacher_name)).setText(info.getRealName());
        ((TextView) findViewById(R.id.mBind_teacher_campus)).setText(info.getInstitutionName() + " " + info.getCampusName());
        ImageLoaderUtils.displayTeacherImage(info.getUserImgUrl(), findViewById(R.id.mBind_teacher_avatar));
    }

    public void setActionListener(BindTeacherAction listener) {
        actionListener = listener;
    }

    public interface BindTeacherAction {
        void onQuery(String key);

        void onBind(int teacherId);
    }
}
