/*
 * Shows the teacher's report for one lesson. initData asks LessonReportPresenter for the lesson
 * whose id came in the intent. getLessonReport then fills the teacher header, duration, start
 * time, comment, six rating bars and a list of doodle images. Views are injected through
 * ButterKnife annotations, and back is wired with @OnClick.
 */
package com.norvefen.arts.study.ui.lesson.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.lesson.adapter.ReportDoodleAdapter;
import com.norvefen.arts.study.ui.lesson.bean.LessonReportBean;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.ui.lesson.presenter.LessonReportPresenter;
import com.norvefen.arts.study.ui.lesson.view.LessonReportView;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.SonznResponseBase;
import com.xl.ratingbar.MyRatingBar;

/** The teacher's report of one attended lesson ("lessonId" extra). */
public class LessonReportActivity extends BaseMvpActivity<LessonReportView, LessonReportPresenter> implements LessonReportView {

    /**
     * Each annotated field is filled from the view with the id named in its annotation.
     */
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mReport_teacher_avatar)
    ImageView mReportTeacherAvatar;
    @BindView(R.id.mDetail_teacher_tv)
    TextView mDetailTeacherTv;
    @BindView(R.id.mReport_jigou_tv)
    TextView mReportJigouTv;
    @BindView(R.id.mReport_duration_tv)
    TextView mReportDurationTv;
    @BindView(R.id.mReport_start_time_tv)
    TextView mReportStartTimeTv;
    @BindView(R.id.mReport_comment)
    TextView mReportComment;
    /**
     * getLessonReport fills these six bars in index order, so their order in that method decides
     * which rating each bar shows.
     */
    @BindView(R.id.mReport_rating1)
    MyRatingBar mReportRating1;
    @BindView(R.id.mReport_rating2)
    MyRatingBar mReportRating2;
    @BindView(R.id.mReport_rating3)
    MyRatingBar mReportRating3;
    @BindView(R.id.mReport_rating4)
    MyRatingBar mReportRating4;
    @BindView(R.id.mReport_rating5)
    MyRatingBar mReportRating5;
    @BindView(R.id.mReport_rating6)
    MyRatingBar mReportRating6;
    @BindView(R.id.mReport_doodle_recy)
    RecyclerView mReportDoodleRecy;

    /**
     * Created in initView, so getLessonReport relies on initView having run first.
     */
    private ReportDoodleAdapter doodleAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lesson_report);
    }

    @Override
    protected LessonReportPresenter createPresenter() {
        return new LessonReportPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("课程报告");
        // Doodles stack vertically, and the adapter starts empty until the report arrives.
        mReportDoodleRecy.setLayoutManager(new LinearLayoutManager(this));
        doodleAdapter = new ReportDoodleAdapter(R.layout.item_report_doodle, null);
        mReportDoodleRecy.setAdapter(doodleAdapter);
    }

    @Override
    protected void initData() {
        showProgress();
        // A missing extra falls back to id 0, which is sent to the server as it is.
        mPresenter.getLessonReport(getIntent().getIntExtra("lessonId", 0));
    }

    @OnClick(R.id.mGobackImg)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void getLessonReport(SonznResponseBase<LessonReportBean> responseBase) {
        // Expects the reply to carry a report with a teacher and at least six ratings; a missing
        // part throws here, before any view is filled.
        LessonReportBean report = responseBase.getResultData();
        TeacherBean teacher = report.getTeacher();
        mDetailTeacherTv.setText(teacher.getRealName());
        mReportJigouTv.setText(teacher.getInstitutionName());
        ImageLoaderUtils.displayCircleImage(teacher.getUserImgUrl(), mReportTeacherAvatar);
        // duration is shown in minutes with the unit appended, so 45 becomes 45分钟.
        mReportDurationTv.setText(report.getDuration() + "分钟");
        mReportStartTimeTv.setText(report.getStartTime());
        mReportComment.setText(report.getComment());
        // Bar i takes ratings[i], so ratings[0] fills the first bar; ratings past the sixth are
        // ignored, and fewer than six throw an IndexOutOfBoundsException.
        MyRatingBar[] bars = {mReportRating1, mReportRating2, mReportRating3, mReportRating4, mReportRating5, mReportRating6};
        for (int i = 0; i < bars.length; i++) {
            bars[i].setCountSelected(report.getRatings().get(i));
        }
        // Replaces whatever doodles were shown before.
        doodleAdapter.setNewData(report.getDoodles());
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在加载...", false);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }
}
