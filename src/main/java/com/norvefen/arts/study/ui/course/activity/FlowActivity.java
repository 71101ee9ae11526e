/*
 * Shows one course's details and leads to its homework and sign-in screens, passing on the same
 * id. The details are fetched in onResume rather than initData, so they load on first show and
 * again after returning from sign-in. getCourseFlow then puts the course name in the title and
 * builds one text block for the rest.
 */
package com.norvefen.arts.study.ui.course.activity;

import android.content.Intent;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.course.bean.FlowBean;
import com.norvefen.arts.study.ui.course.presenter.FlowPresenter;
import com.norvefen.arts.study.ui.course.view.FlowView;

/**
 * One course ("id"): its teacher, time, teaching points and grade; opens its homework and sign-in.
 */
public class FlowActivity extends BaseMvpActivity<FlowView, FlowPresenter> implements FlowView {

    private int id;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_flow);
    }

    @Override
    protected FlowPresenter createPresenter() {
        return new FlowPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        // 0 when the extra is missing; the same value goes to both child screens and to the
        // request.
        id = getIntent().getIntExtra("id", 0);
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        findViewById(R.id.mFlow_work).setOnClickListener(v ->
                startActivity(new Intent(this, CourseWorkActivity.class).putExtra("id", id)));
        findViewById(R.id.mFlow_sign).setOnClickListener(v ->
                startActivity(new Intent(this, StudentSignActivity.class).putExtra("id", id)));
    }

    @Override
    protected void initData() {

    }

    /** Reloads on every return, so a grade just given shows. */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getCourseFlow(id);
    }

    @Override
    public void getCourseFlow(FlowBean bean) {
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText(bean.getCourseName());
        StringBuilder info = new StringBuilder("老师：" + bean.getTeacherName()
                + "\n时间：" + bean.getStartTm() + " - " + bean.getEndTm() + "\n\n教学要点：");
        // One line per teaching point, as name：content; an empty list leaves just the heading.
        for (FlowBean.PointListBean point : bean.getPointList()) {
            info.append("\n").append(point.getPointName()).append("：").append(point.getContent());
        }
        info.append("\n\n老师点评：").append(bean.getTeacherComment());
        // isGraded decides between the grade with 分 and 未评分, so a grade of 0 still shows as 0分
        // when graded.
        info.append("\n我的评分：").append(bean.isIsGraded() ? bean.getGrade() + "分" : "未评分");
        ((TextView) findViewById(R.id.mFlow_info)).setText(info);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
