package com.norvefen.arts.study.ui.lesson.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;

/**
 * Shows the teacher found by code and asks to bind. Confirm reports onBind with the teacher's id
 * and leaves the dialog open; the caller closes it once the bind succeeded. Cancel only closes it.
 */
public class BindTeacherDialog extends Dialog {

    private ImageView mBindTeacherAvatar;
    private TextView mBindTeacherName, mBindTeacherCampus, mBindCancel, mBindSure;

    private TeacherBean teacherInfo;
    private BindTeacherAction actionListener;

    public BindTeacherDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        setContentView(R.layout.dialog_bind_teacher);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        initView();
    }

    private void initView() {
        mBindTeacherAvatar = findViewById(R.id.mBind_teacher_avatar);
        mBindTeacherName = findViewById(R.id.mBind_teacher_name);
        mBindTeacherCampus = findViewById(R.id.mBind_teacher_campus);
        mBindCancel = findViewById(R.id.mBind_cancel);
        mBindSure = findViewById(R.id.mBind_sure);

        mBindCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBindSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null && teacherInfo != null) {
                    actionListener.onBind(teacherInfo.getId());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setTeacherInfo(TeacherBean info) {
        this.teacherInfo = info;
        if (info == null) {
            return;
        }
        mBindTeacherName.setText(info.getRealName());
        mBindTeacherCampus.setText(info.getInstitutionName() + " " + info.getCampusName());
        ImageLoaderUtils.displayTeacherImage(info.getUserImgUrl() + "", mBindTeacherAvatar);
    }

    public void setActionListener(BindTeacherAction listener) {
        this.actionListener = listener;
    }

    public interface BindTeacherAction {
        /**
         * Asks to look up the teacher with another code.
         */
        void onQuery(String key);

        /**
         * The student confirmed binding the shown teacher.
         */
        void onBind(int teacherId);
    }
}
