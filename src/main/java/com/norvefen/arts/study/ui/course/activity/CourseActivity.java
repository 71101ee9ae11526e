package com.norvefen.arts.study.ui.course.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.course.bean.CourseBean;
import com.norvefen.arts.study.ui.course.bean.CourseBean.PaginationBean.ResultListBean;
import com.norvefen.arts.study.ui.course.presenter.CoursePresenter;
import com.norvefen.arts.study.ui.course.view.CourseView;
import com.plw.student.lib.utils.UserInstance;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The student's offline courses, ten a page; a course opens its flow.
 */
public class CourseActivity extends BaseMvpActivity<CourseView, CoursePresenter>
        implements CourseView, OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private BaseQuickAdapter<ResultListBean, BaseViewHolder> adapter;
    private boolean isRefresh;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course);
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("课程");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<ResultListBean, BaseViewHolder>(R.layout.item_balance, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                helper.setText(R.id.mBalance_name_tv, item.getCourseName() + "  " + item.getTeacherName())
                        .setText(R.id.mBalance_time_tv, item.getStartTm() + "  " + item.getClassroomName())
                        .setText(R.id.mBalance_cost_tv, item.isIsStudentCheckin() ? "已签到" : "未签到");
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> startActivity(
                new Intent(this, FlowActivity.class).putExtra("id", adapter.getItem(position).getId())));
        RecyclerView list = findViewById(R.id.mCourse_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((TextView) findViewById(R.id.empty_hint)).setText(R.string.no_data);
        findViewById(R.id.empty_retry).setVisibility(View.INVISIBLE);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    /** Reloads on every return, so a sign-in made in the flow shows here. */
    @Override
    protected void onResume() {
        super.onResume();
        mRefreshLayout.autoRefresh();
    }

    private String studentId() {
        return String.valueOf(UserInstance.instance.getUserInfo().getStudentInfo().getId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        mPresenter.getCourseStudent(0, studentId());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        mPresenter.getLoadMoreCourseStudent(adapter.getItemCount() / 10, studentId());
    }

    @Override
    public void getCourseStudent(CourseBean bean) {
        if (isRefresh) {
            adapter.setNewData(bean.getPagination().getResultList());
        } else {
            adapter.addData(bean.getPagination().getResultList());
        }
        mRefreshLayout.setNoMoreData(adapter.getItemCount() >= bean.getPagination().getTotalRows());
        findViewById(R.id.mEmpty_view).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
