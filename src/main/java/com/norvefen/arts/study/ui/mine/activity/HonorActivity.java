package com.norvefen.arts.study.ui.mine.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;

/**
 * 荣誉榜: the student's honour ranking. For now the screen shows its title and closes with the back button.
 */
public class HonorActivity extends BaseMvpActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_honor);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("荣誉榜");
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

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
