package com.norvefen.arts.study.ui.mine.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
public class SettingsActivity extends BaseMvpActivity<SettingsView, SettingsPresenter> implements SettingsView {

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mSettings_about_tv)
    TextView mSettingsAboutTv;
    @BindView(R.id.mSettings_password_tv)
    TextView mSettingsPasswordTv;
    @BindView(R.id.mSettings_logout_tv)
    TextView mSettingsLogoutTv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @OnClick({R.id.mGobackImg, R.id.mSettings_about_tv, R.id.mSettings_password_tv, R.id.mSettings_logout_tv})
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
                mPresenter.logOut();
                break;
        }
    }

    /**
     * The server has ended the session: the cookies and the stored student go, and every open
     * screen closes.
     */
    @Override
    public void logOutSucceed() {
        RetrofitClient.getInstance().clearCookies();
        UserInstance.instance.clearUserInfo();
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在退出...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }
}
