/*
 * Runs the settings screen and turns four taps into actions. Back closes the screen, two rows open
 * the about and change-password screens, and log out goes through SettingsPresenter. When the
 * presenter reports success through logOutSucceed, the local session is wiped. showProgress and
 * hideProgress let the presenter wrap the request in a loading dialog.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.presenter.SettingsPresenter;
import com.norvefen.arts.study.ui.mine.view.SettingsView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.ActivityManager;
import com.plw.student.lib.utils.UserInstance;

/**
 * 设置: about us, change password and log out.
 */
public class SettingsActivity extends BaseMvpActivity<SettingsView, SettingsPresenter>
        implements SettingsView, View.OnClickListener {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("设置");
        // One listener serves all four views and onClick tells them apart by id, so a new row
        // needs its id both here and in the switch.
        for (int id : new int[]{R.id.mGobackImg, R.id.mSettings_about_tv, R.id.mSettings_password_tv, R.id.mSettings_logout_tv}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mSettings_about_tv:
                startActivity(AboutMineActivity.class);
                break;
            case R.id.mSettings_password_tv:
                startActivity(UpdatePasswordActivity.class);
                break;
            case R.id.mSettings_logout_tv:
                // Nothing is cleared here; the session ends only when the presenter calls back
                // logOutSucceed.
                mPresenter.logOut();
                break;
        }
    }

    /**
     * The session has ended: the cookies and the stored student go, and every screen closes.
     */
    @Override
    public void logOutSucceed() {
        // The cookies and the stored student are removed first, and only then are the open screens
        // finished.
        RetrofitClient.getInstance().clearCookies();
        UserInstance.instance.clearUserInfo();
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void showProgress() {
        // The dialog text reads "Exiting..."; the presenter decides when it appears and when it
        // goes.
        LoadingDialog.showDialogForLoading(this, "正在退出...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }
}
