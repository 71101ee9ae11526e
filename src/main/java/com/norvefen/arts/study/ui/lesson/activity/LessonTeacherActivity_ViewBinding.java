/*
 * Binds LessonTeacherActivity's four view fields and routes clicks on the back, header-right and
 * add views to its onClick, then reverses all of it in unbind. Every lookup is required, so a
 * missing id fails during construction. The three clickable views get fields here because none of
 * them is stored on the activity, and unbind needs them to remove the listeners. Unbind may run
 * once; after that target is null and a second call throws.
 */
package com.norvefen.arts.study.ui.lesson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;

public class LessonTeacherActivity_ViewBinding<T extends LessonTeacherActivity> implements Unbinder {

    protected T target;
    private View goBackView;
    private View headerRightView;
    private View textAddView;

    @UiThread
    public LessonTeacherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
        target.mEditCode = Utils.findRequiredViewAsType(source, R.id.mEditCode, "field 'mEditCode'", EditText.class);
        target.mTeacherRecy = Utils.findRequiredViewAsType(source, R.id.mTeacher_recy, "field 'mTeacherRecy'", RecyclerView.class);
        // mEmptyView is a plain View, so the untyped lookup is used and no cast is needed.
        target.mEmptyView = Utils.findRequiredView(source, R.id.mEmpty_view, "field 'mEmptyView'");
        // The view variable is reused for each clickable view, and each one is saved to its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.mGobackImg, "method 'onClick'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mHeader_right_tv, "method 'onClick'");
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTextAdd, "method 'onClick'");
        textAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSeriesNoSale = null;
        target.mEditCode = null;
        target.mTeacherRecy = null;
        target.mEmptyView = null;

        // Removing each listener drops the anonymous class's captured reference to the activity.
        goBackView.setOnClickListener(null);
        goBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
        textAddView.setOnClickListener(null);
        textAddView = null;

        // Cleared last, so a repeated unbind is caught by the null check above.
        this.target = null;
    }
}
