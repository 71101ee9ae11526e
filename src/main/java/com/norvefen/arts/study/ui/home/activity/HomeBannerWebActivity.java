package com.norvefen.arts.study.ui.home.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;

/**
 * The page behind a home banner (its "url" extra).
 */
public class HomeBannerWebActivity extends BaseMvpActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_banner_web);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("详情");
        findViewById(R.id.mGobackImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
