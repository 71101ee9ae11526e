/*
 * Opens the study report of the logged-in student in a WebView, with the student id put into the
 * address built by ConstantValues; the screen has no presenter.
 */
package com.norvefen.arts.study.ui.home.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.app.ConstantValues;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;
import com.plw.student.lib.utils.UserInstance;

/**
 * The logged-in student's study report, a page of the school's server.
 */
public class StudyReportActivity extends BaseMvpActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_study_report);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("学习报告");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The address is the server base from school.server plus report/studyReport?studentId=, so
        // for id 42 it ends in studentId=42.
        int studentId = UserInstance.instance.getUserInfo().getStudentInfo().getId();
        ((WebView) findViewById(R.id.mStudyReport_webView)).loadUrl(ConstantValues.getStudyReport(String.valueOf(studentId)));
    }
}
