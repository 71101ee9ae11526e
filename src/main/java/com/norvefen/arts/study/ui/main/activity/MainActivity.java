/*
 * Hosts three tab fragments in one FrameLayout and switches them by hide and show rather than by
 * replacing them. initView adds the home fragment. Each tab click resets all three icons and
 * labels to the unselected look, hides every fragment that exists, then highlights the clicked tab
 * and shows its fragment, creating and adding it on first use. Tab clicks and resume or pause are
 * reported to MobclickAgent, and back must be pressed twice within two seconds to finish all
 * activities.
 */
package com.norvefen.arts.study.ui.main.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.main.fragment.HomeFragment;
import com.norvefen.arts.study.ui.main.fragment.MineFragment;
import com.norvefen.arts.study.ui.teacher.TeacherFragment;
import com.plw.student.lib.utils.ActivityManager;
import com.plw.student.lib.utils.ToastUtil;
import com.plw.student.lib.utils.UmengEvent;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseMvpActivity {
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(R.id.mHome_img)
    ImageView mHomeImg;
    @BindView(R.id.mHome_tv)
    TextView mHomeTv;
    @BindView(R.id.mHome)
    LinearLayout mHome;
    @BindView(R.id.mSeniority_img)
    ImageView mSeniorityImg;
    @BindView(R.id.mSeniority_tv)
    TextView mSeniorityTv;
    @BindView(R.id.mSeniority)
    LinearLayout mSeniority;
    @BindView(R.id.mMine_img)
    ImageView mMineImg;
    @BindView(R.id.mMine_tv)
    TextView mMineTv;
    @BindView(R.id.mMine)
    LinearLayout mMine;
    @BindView(R.id.main_liner)
    LinearLayout mainLiner;
    //使用FragmentManager来加载布局
    private FragmentManager manager;
    //Fragment的对象
    private HomeFragment mHomeFragment;
    private TeacherFragment mTeacherFragment;
    private MineFragment mMineFragment;
    /**
     * Starts at 0, so the first back press always takes the toast branch.
     */
    private long exitTime;//再按一次退出

    /**
     * Returns null; nothing in this class uses a presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        // Saved for onClick and cleanFrag, which build their transactions from it, so initView
        // must run before any tab click.
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments are created lazily and kept in fields, so each is added to content_frame once
        // and then reused.
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
            transaction.add(R.id.content_frame, mHomeFragment);
        } else {
            transaction.show(mHomeFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call so each visible period is reported as a start and an end.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main1);
    }

    @OnClick({R.id.mHome, R.id.mSeniority, R.id.mMine})
    public void onClick(View view) {
        // Opened before cleanFrag but committed after it, so the hide transaction commits first
        // and the show or add below is applied on top of it.
        FragmentTransaction transaction = manager.beginTransaction();
        // cleanAll resets every tab's look, and the switch then highlights only the clicked tab.
        cleanAll();
        cleanFrag();
        switch (view.getId()) {
            case R.id.mHome:
                UmengEvent.eventName("首页");
                mHomeImg.setImageResource(R.mipmap.nav_home_pre);

                mHomeTv.setTextColor(Color.parseColor("#3FB33E"));
                // On first visit the fragment is added rather than shown; it is visible because it
                // has never been hidden.
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.content_frame, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case R.id.mSeniority:
                UmengEvent.eventName("教师");
                mSeniorityTv.setTextColor(Color.parseColor("#3FB33E"));
                mSeniorityImg.setImageResource(R.mipmap.nav_teacher_pre);

                if (mTeacherFragment == null) {
                    mTeacherFragment = new TeacherFragment();
                    transaction.add(R.id.content_frame, mTeacherFragment);
                } else {
                    transaction.show(mTeacherFragment);
                }
                break;
            case R.id.mMine:
                UmengEvent.eventName("我的");
                mMineTv.setTextColor(Color.parseColor("#3FB33E"));
                mMineImg.setImageResource(R.mipmap.nav_my_pre);

                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.content_frame, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                break;
        }
        transaction.commit();
    }

    //清除图片的状态
    private void cleanAll() {
        // Each icon goes back to its unselected image and each label to the grey colour; the
        // selected colour is reapplied only to the clicked tab.
        mHomeImg.setImageResource(R.mipmap.nav_home);
        mSeniorityImg.setImageResource(R.mipmap.nav_teacher);
        mMineImg.setImageResource(R.mipmap.nav_my);

        mHomeTv.setTextColor(Color.parseColor("#888888"));
        mSeniorityTv.setTextColor(Color.parseColor("#888888"));
        mMineTv.setTextColor(Color.parseColor("#888888"));

    }


    //Fragment的隐藏
    private void cleanFrag() {
        // Uses its own transaction and commits it at once; tabs never opened are still null and
        // are skipped.
        FragmentTransaction transaction = manager.beginTransaction();
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mTeacherFragment != null) {
            transaction.hide(mTeacherFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 ms shows the toast and sets exitTime; a second press at
        // 11500 ms (difference 1500) exits, while one at 12500 ms (difference 2500) shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.customMsgToastShort(MainActivity.this, "再次点击退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().finishAllActivity();

        }
    }


}
