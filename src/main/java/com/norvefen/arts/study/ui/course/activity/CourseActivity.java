/*
 * Lists the logged-in student's courses page by page through PagedRowsAdapter, whose load(page)
 * sends page 0 to getCourseStudent and later pages to getLoadMoreCourseStudent. Replies come back
 * through getCourseStudent, which hands the rows and the total count to the adapter, and
 * hideProgress ends the adapter's loading state. Tapping a row opens FlowActivity with that
 * course's id.
 */
package com.norvefen.arts.study.ui.course.activity;

import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.course.bean.CourseBean;
import com.norvefen.arts.study.ui.course.bean.CourseBean.PaginationBean.ResultListBean;
import com.norvefen.arts.study.ui.course.presenter.CoursePresenter;
import com.norvefen.arts.study.ui.course.view.CourseView;
import com.norvefen.arts.study.ui.main.adapter.PagedRowsAdapter;
import com.plw.student.lib.utils.UserInstance;

public class CourseActivity extends BaseMvpActivity<CourseView, CoursePresenter> implements CourseView {

    private PagedRowsAdapter<ResultListBean> adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course);
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("课程");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        adapter = new PagedRowsAdapter<ResultListBean>(getWindow().getDecorView()) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                // Each row joins course and teacher, then start time and classroom, and shows
                // whether the student checked in.
                helper.setText(R.id.mBalance_name_tv, item.getCourseName() + "  " + item.getTeacherName())
                        .setText(R.id.mBalance_time_tv, item.getStartTm() + "  " + item.getClassroomName())
                        .setText(R.id.mBalance_cost_tv, item.isIsStudentCheckin() ? "已签到" : "未签到");
            }

            @Override
            protected void load(int page) {
                String studentId = String.valueOf(UserInstance.instance.getUserInfo().getStudentInfo().getId());
                // Page 0 and later pages go to different presenter calls, and page 0 is always
                // requested as the literal 0.
                if (page == 0) {
                    mPresenter.getCourseStudent(0, studentId);
                } else {
                    mPresenter.getLoadMoreCourseStudent(page, studentId);
                }
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> startActivity(
                new Intent(this, FlowActivity.class).putExtra("id", adapter.getItem(position).getId())));
    }

    /**
     * Left empty because the first load comes from onResume, which runs after onCreate has built
     * the adapter.
     */
    @Override
    protected void initData() {

    }

    /** Reloads on every return, so a sign-in made in the flow shows here. */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.refresh();
    }

    @Override
    public void getCourseStudent(CourseBean bean) {
        // Passes this page's rows together with the server's total row count over all pages.
        adapter.show(bean.getPagination().getResultList(), bean.getPagination().getTotalRows());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Ends the adapter's loading state once a request finishes.
        adapter.finishLoading();
    }
}
