/*
 * Shows one course's homework and lets the student mark an item done. initData starts three
 * separate requests: the homework list, a CountDownBean for this student and course, and a config
 * entry. The last two may arrive in either order, and each calls showState to redraw the status
 * line from whatever has arrived so far. Marking done goes through homeworkNewv, and on success
 * workComplete reloads the list.
 */
package com.norvefen.arts.study.ui.course.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.course.bean.CourseWorkBean;
import com.norvefen.arts.study.ui.course.bean.CourseWorkBean.ResultListBean;
import com.norvefen.arts.study.ui.course.presenter.CourseWorkPresenter;
import com.norvefen.arts.study.ui.course.view.CourseWorkView;
import com.plw.student.lib.beans.ConfigBean;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.ToastUtil;
import com.plw.student.lib.utils.UserInstance;

/**
 * The homework of one course ("id"); a homework can be marked done while the course's homework is open.
 */
public class CourseWorkActivity extends BaseMvpActivity<CourseWorkView, CourseWorkPresenter> implements CourseWorkView {

    private int id;
    private BaseQuickAdapter<ResultListBean, BaseViewHolder> adapter;
    /**
     * Null until findLastByStudentId answers; while null, no item can be marked done and the
     * status line starts empty.
     */
    private CountDownBean countDown;
    /**
     * Null until the config request answers; it only adds a suffix to the status line.
     */
    private ConfigBean config;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_work);
    }

    @Override
    protected CourseWorkPresenter createPresenter() {
        return new CourseWorkPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        // A missing extra gives 0, which is then sent as the course id in every request.
        id = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("课程作业");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        adapter = new BaseQuickAdapter<ResultListBean, BaseViewHolder>(R.layout.item_balance, null) {
            @Override
            protected void convert(BaseViewHolder helper, ResultListBean item) {
                // Only the done/not-done text reports child clicks, so the listener below fires
                // for that view alone.
                helper.setText(R.id.mBalance_name_tv, item.getSongName())
                        .setText(R.id.mBalance_time_tv, item.getHomeworkDescribe())
                        .setText(R.id.mBalance_cost_tv, item.isIsFinish() ? "已完成" : "完成")
                        .addOnClickListener(R.id.mBalance_cost_tv);
            }
        };
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // An item already done ignores the tap, and an unknown or closed window shows a toast
            // instead of sending a request.
            if (adapter.getItem(position).isIsFinish()) {
                return;
            }
            if (countDown == null || !countDown.isOpen()) {
                ToastUtil.customMsgToastShort(this, "作业已截止");
                return;
            }
            // Sends the tapped item's own id, not the course id.
            mPresenter.homeworkNewv(adapter.getItem(position).getId());
        });
        RecyclerView list = findViewById(R.id.mCourse_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.courseWork(id);
        mPresenter.findLastByStudentId(String.valueOf(UserInstance.instance.getUserInfo().getStudentInfo().getId()), id);
        mPresenter.ConfigPlwConfig();
    }

    @Override
    public void getCourseWork(CourseWorkBean bean) {
        adapter.setNewData(bean.getResultList());
    }

    @Override
    public void workComplete(ResponseBase responseBase) {
        ToastUtil.customMsgToastShort(this, "作业已完成");
        // Reloads only the list so the item shows 已完成; the countdown and config are not fetched
        // again.
        mPresenter.courseWork(id);
    }

    @Override
    public void getLastByStudentId(CountDownBean bean) {
        countDown = bean;
        showState();
    }

    @Override
    public void getConfigTime(ConfigBean bean) {
        config = bean;
        showState();
    }

    private void showState() {
        // Three cases: no countdown yet gives an empty string, an open one shows its end time and
        // days left, and a closed one shows the deadline text.
        String state = countDown == null ? "" : countDown.isOpen()
                ? "作业开放至" + countDown.getEndTime() + "，还剩" + countDown.getRemainDays() + "天" : "作业已截止";
        if (config != null) {
            // The config time is divided by 86400, the seconds in a day, to show a day count in
            // the suffix.
            state += "（" + config.getName() + "：" + config.getTime() / 86400 + "天）";
        }
        ((TextView) findViewById(R.id.mState_tv)).setText(state);
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Errors from any of the requests surface only as a toast of the server message.
        ToastUtil.customMsgToastShort(this, errorMsg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
