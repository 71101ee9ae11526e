package com.norvefen.arts.study.ui.home.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.app.ConstantValues;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;
import com.plw.student.lib.utils.UserInstance;

/**
 * The logged-in student's study report, a page of the school's server.
 */
public class StudyReportActivity extends BaseMvpActivity {

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mStudyReport_webView)
    WebView mStudyReportWebView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_study_report);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("学习报告");
        mStudyReportWebView.getSettings().setJavaScriptEnabled(true);
        // links open in this page, not in a browser
        mStudyReportWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        int studentId = UserInstance.instance.getUserInfo().getStudentInfo().getId();
        mStudyReportWebView.loadUrl(ConstantValues.getStudyReport(String.valueOf(studentId)));
    }

    @OnClick(R.id.mGobackImg)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        mStudyReportWebView.destroy();
        super.onDestroy();
    }
}
