/*
 * A focusable, full-width drop-down that lists one row per course type from the caller's list
 * under an anchor view. Tapping a row closes it and passes that type's id and name to the
 * registered listener. Rows are built at show time from the list given.
 */
package com.norvefen.arts.study.views.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.login.bean.ResponseCheckCampusCode;

import java.util.List;

/**
 * Drop-down list of a campus's instruments (course types); a tap reports the picked one.
 */
public class CourseTypePopupwindow extends PopupWindow {

    public interface OnSelectCourseInterface {
        void onSelectCourse(int musicalId, String musicalName);
    }

    private OnSelectCourseInterface onSelectCourseInterface;

    public CourseTypePopupwindow(Activity activity) {
        super(View.inflate(activity, R.layout.popup_course_type, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Set this before showing, because a row tap calls the listener with no null check.
     */
    public void setOnSelectCourseInterface(OnSelectCourseInterface onSelectCourseInterface) {
        this.onSelectCourseInterface = onSelectCourseInterface;
    }

    public void showPopupWindow(View anchor, List<ResponseCheckCampusCode.CourseTypeListBean> list) {
        // Existing rows are kept, so a second call on the same instance adds a second set below
        // the first.
        LinearLayout container = getContentView().findViewById(R.id.mCourse_type_liner);
        for (final ResponseCheckCampusCode.CourseTypeListBean bean : list) {
            // Inflating against the container with attach false keeps the item's XML layout params
            // without adding it twice.
            TextView item = (TextView) LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_course_type_item, container, false);
            item.setText(bean.getName());
            item.setOnClickListener(v -> {
                dismiss();
                onSelectCourseInterface.onSelectCourse(bean.getId(), bean.getName());
            });
            container.addView(item);
        }
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Opens just below the anchor, aligned with its left edge.
        showAsDropDown(anchor);
    }
}
