/*
 * Lets the student rate a course from 1 to 5 and say whether they checked in, then submits both
 * with the course id read from the intent. The server's reply is toasted and the screen closes, so
 * FlowActivity and CourseActivity reload on resume and show the new state.
 */
package com.norvefen.arts.study.ui.course.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.course.bean.StudentSignBean;
import com.norvefen.arts.study.ui.course.presenter.StudentSignPresenter;
import com.norvefen.arts.study.ui.course.view.StudentSignView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in to one course ("id") with the grade the student gives it.
 */
public class StudentSignActivity extends BaseMvpActivity<StudentSignView, StudentSignPresenter> implements StudentSignView {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_student_sign);
    }

    @Override
    protected StudentSignPresenter createPresenter() {
        return new StudentSignPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("签到评价");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        findViewById(R.id.mSign_submit).setOnClickListener(v -> {
            String grade = ((TextView) findViewById(R.id.mSign_grade)).getText().toString().trim();
            // Only a single digit from 1 to 5 passes after trimming, so " 3 " is accepted while 0,
            // 6, 10 or an empty box show the toast.
            if (!grade.matches("[1-5]")) {
                ToastUtil.customMsgToastShort(this, "请给本节课评1到5分");
                return;
            }
            Map<String, String> map = new HashMap<>();
            // Keys carry the vo. prefix; the id is read from the intent at submit time and is 0
            // when missing.
            map.put("vo.id", String.valueOf(getIntent().getIntExtra("id", 0)));
            map.put("vo.grade", grade);
            // The check box is sent as the text true or false.
            map.put("vo.isStudentCheckin", String.valueOf(((CheckBox) findViewById(R.id.mSign_check)).isChecked()));
            mPresenter.courseStudentSign(map);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void getStudentSign(ResponseBase<StudentSignBean> responseBase) {
        // Shows the grade the server returned rather than the one typed.
        ToastUtil.customMsgToastShort(this, "已评" + responseBase.getData().getGrade() + "分");
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
