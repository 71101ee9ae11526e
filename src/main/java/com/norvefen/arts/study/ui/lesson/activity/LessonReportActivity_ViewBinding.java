/*
 * Binds the report screen's views into a LessonReportActivity's fields and wires its back button,
 * then undoes both in unbind. The constructor looks up each view by id in the source hierarchy and
 * casts it to the field's type. A missing or mistyped view therefore fails at bind time rather
 * than when the activity first uses the field. The back button's view is also kept here so unbind
 * can detach its listener. Unbind may run only once after construction, because a second call
 * finds target null and throws.
 */
package com.norvefen.arts.study.ui.lesson.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.arts.study.R;
import com.xl.ratingbar.MyRatingBar;

public class LessonReportActivity_ViewBinding<T extends LessonReportActivity> implements Unbinder {

    /**
     * This is the activity whose fields are filled. It becomes null once unbind has run, which is
     * how a repeated unbind is detected.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener set below, since the activity's mGobackImg
     * field is cleared before that happens.
     */
    private View goBackImgView;

    @UiThread
    public LessonReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a failed lookup reports every
        // binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.mGobackImg, "field 'mGobackImg' and method 'onClick'");
        target.mGobackImg = Utils.castView(view, R.id.mGobackImg, "field 'mGobackImg'", ImageButton.class);
        goBackImgView = view;
        // Clicks are forwarded to the activity's onClick through ButterKnife's
        // DebouncingOnClickListener, which filters rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSeriesNoSale = Utils.findRequiredViewAsType(source, R.id.mSeries_no_sale, "field 'mSeriesNoSale'", TextView.class);
        target.mReportTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.mReport_teacher_avatar, "field 'mReportTeacherAvatar'", ImageView.class);
        target.mDetailTeacherTv = Utils.findRequiredViewAsType(source, R.id.mDetail_teacher_tv, "field 'mDetailTeacherTv'", TextView.class);
        target.mReportJigouTv = Utils.findRequiredViewAsType(source, R.id.mReport_jigou_tv, "field 'mReportJigouTv'", TextView.class);
        target.mReportDurationTv = Utils.findRequiredViewAsType(source, R.id.mReport_duration_tv, "field 'mReportDurationTv'", TextView.class);
        target.mReportStartTimeTv = Utils.findRequiredViewAsType(source, R.id.mReport_start_time_tv, "field 'mReportStartTimeTv'", TextView.class);
        target.mReportComment = Utils.findRequiredViewAsType(source, R.id.mReport_comment, "field 'mReportComment'", TextView.class);
        // Six rating bars are bound to six separate fields, one for each id from mReport_rating1
        // to mReport_rating6.
        target.mReportRating1 = Utils.findRequiredViewAsType(source, R.id.mReport_rating1, "field 'mReportRating1'", MyRatingBar.class);
        target.mReportRating2 = Utils.findRequiredViewAsType(source, R.id.mReport_rating2, "field 'mReportRating2'", MyRatingBar.class);
        target.mReportRating3 = Utils.findRequiredViewAsType(source, R.id.mReport_rating3, "field 'mReportRating3'", MyRatingBar.class);
        target.mReportRating4 = Utils.findRequiredViewAsType(source, R.id.mReport_rating4, "field 'mReportRating4'", MyRatingBar.class);
        target.mReportRating5 = Utils.findRequiredViewAsType(source, R.id.mReport_rating5, "field 'mReportRating5'", MyRatingBar.class);
        target.mReportRating6 = Utils.findRequiredViewAsType(source, R.id.mReport_rating6, "field 'mReportRating6'", MyRatingBar.class);
        target.mReportDoodleRecy = Utils.findRequiredViewAsType(source, R.id.mReport_doodle_recy, "field 'mReportDoodleRecy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and all the field clears below work on one
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGobackImg = null;
        target.mSeriesNoSale = null;
        target.mReportTeacherAvatar = null;
        target.mDetailTeacherTv = null;
        target.mReportJigouTv = null;
        target.mReportDurationTv = null;
        target.mReportStartTimeTv = null;
        target.mReportComment = null;
        target.mReportRating1 = null;
        target.mReportRating2 = null;
        target.mReportRating3 = null;
        target.mReportRating4 = null;
        target.mReportRating5 = null;
        target.mReportRating6 = null;
        target.mReportDoodleRecy = null;

        // Removing the listener drops the anonymous class's captured reference to the activity, so
        // this view no longer keeps the activity reachable.
        goBackImgView.setOnClickListener(null);
        goBackImgView = null;

        // Cleared last, so any later unbind call hits the check above and throws.
        this.target = null;
    }
}
