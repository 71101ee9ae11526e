package com.norvefen.arts.study.views.popupwindow;

import android.app.Activity;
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

    private final Activity activity;
    private OnSelectCourseInterface onSelectCourseInterface;

    public CourseTypePopupwindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnSelectCourseInterface(OnSelectCourseInterface onSelectCourseInterface) {
        this.onSelectCourseInterface = onSelectCourseInterface;
    }

    /**
     * Shows the course types under the anchor, as wide as it.
     */
    public void showPopupWindow(View anchor, List<ResponseCheckCampusCode.CourseTypeListBean> list) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.popup_course_type, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.mCourse_type_liner);
        for (final ResponseCheckCampusCode.CourseTypeListBean bean : list) {
            TextView item = (TextView) inflater.inflate(R.layout.popup_course_type_item, container, false);
            item.setText(bean.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onSelectCourseInterface != null) {
                        onSelectCourseInterface.onSelectCourse(bean.getId(), bean.getName());
                    }
                }
            });
            container.addView(item);
        }
        setContentView(view);
        setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        showAsDropDown(anchor);
    }
}
