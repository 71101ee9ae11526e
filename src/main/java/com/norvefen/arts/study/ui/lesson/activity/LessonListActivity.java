/*
 * Hosts the lesson list as two tabbed pages, lessons not yet attended and lessons attended, in a
 * ViewPager, with a header action that opens booking. There is no presenter here; the pager
 * adapter's pages load their own data. Coming back from the booking screen tells the adapter to
 * refresh both pages.
 */
package com.norvefen.arts.study.ui.lesson.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.lesson.adapter.LessonListPagerAdapter;

public class LessonListActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult; resultCode is not checked, so a booking screen
     * closed without booking also triggers a refresh.
     */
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
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("视频陪练");
        TabLayout tab = findViewById(R.id.mLesson_tab);
        ViewPager pager = findViewById(R.id.mLesson_pager);
        pagerAdapter = new LessonListPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tab.addTab(tab.newTab().setText("未上课"));
        tab.addTab(tab.newTab().setText("已上课"));
        // The two listeners keep tab and pager in step in both directions, so the tab order must
        // match the adapter's page order.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        findViewById(R.id.mGobackImg).setOnClickListener(this);
        findViewById(R.id.mHeader_right_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mGobackImg) {
            finish();
        } else {
            startActivityForResult(new Intent(this, AppointActivity.class), REQUEST_APPOINT);
        }
    }

    /** Both pages reload on return from booking, so new bookings show. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APPOINT) {
            pagerAdapter.refresh();
        }
    }
}
