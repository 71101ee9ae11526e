/*
 * A modal dialog that shows a title, a subtitle and a vertical list of appointments, drawn by
 * SelectedLessonAdapter with the item_lesson_locked row layout. The constructor inflates the given
 * layout, sizes the window and wires the views. Callers then set the texts and the list, and call
 * show. Both the cancel and confirm buttons only dismiss the dialog, so it reports no choice back
 * to the caller.
 */
package com.norvefen.arts.study.ui.lesson.views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.lesson.adapter.SelectedLessonAdapter;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;

import java.util.List;

public class AppointCommonDialog extends Dialog {

    private TextView mDialogQuxiao, mDialogTitle, mDialogSure,mDialogSubTitle;
    private RecyclerView mDialogRecy;
    private SelectedLessonAdapter selectedLessonAdapter;

    private String title, subTitle;

    private List<AppointBean> appointBeanList;

    /**
     * Stores the text and writes it to the title view when that view was found. This String
     * overload does not call Dialog's own setTitle, so the window title is left unchanged.
     */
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

    private Context mContext;

    /**
     * Uses the BottomDialog style and lets the window wrap its content in both directions.
     */
    public AppointCommonDialog(@NonNull Context context, int layoutResID) {
        this(context, layoutResID, R.style.BottomDialog, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public AppointCommonDialog(Context context, int layoutResID, int style, int width, int height) {
        super(context, style);
        this.mContext = context;
        // The content must be set before initView, because findViewById only finds views of the
        // inflated layout. Touches outside the window do not close the dialog.
        setContentView(layoutResID);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        initView();
    }

    private void initView() {
        mDialogQuxiao = findViewById(R.id.mDialog_quxiao);
        mDialogTitle = findViewById(R.id.mDialog_title);
        mDialogSure = findViewById(R.id.mDialog_sure);
        mDialogSubTitle = findViewById(R.id.mDialog_sub_title);
        mDialogRecy = findViewById(R.id.mDialog_recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mDialogRecy.setLayoutManager(layoutManager);
        // The list starts with no data; rows appear only after setAppointBeanList supplies them.
        selectedLessonAdapter = new SelectedLessonAdapter(R.layout.item_lesson_locked, null);
        mDialogRecy.setAdapter(selectedLessonAdapter);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
     * Replaces the adapter's rows with the given list instead of adding to them.
     */
    public void setAppointBeanList(List<AppointBean> list) {
        if (null != selectedLessonAdapter) {
            selectedLessonAdapter.setNewData(list);
        }
    }

}
