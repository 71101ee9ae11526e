package com.norvefen.arts.study.ui.lesson.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.lesson.adapter.LessonListPagerAdapter;

/**
 * The student's video lessons: a tab of lessons still to attend and a tab of attended ones, each a
 * LessonListFragment. The header's right button opens the booking screen.
 */
public class LessonListActivity extends BaseMvpActivity {

    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mLesson_tab)
    TabLayout mLessonTab;
    @BindView(R.id.mLesson_pager)
    ViewPager mLessonPager;

    private static final int REQUEST_APPOINT = 1;

    private LessonListPagerAdapter pagerAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lesson_list);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("视频陪练");
        pagerAdapter = new LessonListPagerAdapter(getSupportFragmentManager());
        mLessonPager.setAdapter(pagerAdapter);
        // The pager adapter gives no titles, so the tabs are added here in page order.
        mLessonTab.addTab(mLessonTab.newTab().setText("未上课"));
        mLessonTab.addTab(mLessonTab.newTab().setText("已上课"));
        mLessonPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mLessonTab));
        mLessonTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mLessonPager));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.mGobackImg, R.id.mHeader_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mHeader_right_tv:
                startActivityForResult(new Intent(this, AppointActivity.class), REQUEST_APPOINT);
                break;
        }
    }

    /**
     * Back from the booking screen both pages reload, so new bookings show.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APPOINT) {
            pagerAdapter.refresh();
        }
    }
}
