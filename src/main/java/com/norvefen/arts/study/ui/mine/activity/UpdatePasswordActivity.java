package com.norvefen.arts.study.ui.mine.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.app.MyApplication;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.presenter.UpdatePasswordPresenter;
import com.norvefen.arts.study.ui.mine.view.UpdatePasswordView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.ToastUtil;

/**
 * 修改密码: the old password and the new one.
 */
public class UpdatePasswordActivity extends BaseMvpActivity<UpdatePasswordView, UpdatePasswordPresenter>
        implements UpdatePasswordView {

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mPassword_old_ed)
    EditText mPasswordOldEd;
    @BindView(R.id.mPassword_new_ed)
    EditText mPasswordNewEd;
    @BindView(R.id.mPassword_sure)
    TextView mPasswordSure;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_update_password);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("修改密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected UpdatePasswordPresenter createPresenter() {
        return new UpdatePasswordPresenter();
    }

    @OnClick({R.id.mGobackImg, R.id.mPassword_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mPassword_sure:
                String oldPassword = mPasswordOldEd.getText().toString().trim();
                String newPassword = mPasswordNewEd.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入新密码");
                    return;
                }
                mPresenter.updatePassword(oldPassword, newPassword);
                break;
        }
    }

    @Override
    public void updatePasswordSucceed(ResponseBase base) {
        if (base.getState() == 0) {
            ToastUtil.customMsgToastShort(MyApplication.getInstance(), "修改成功！");
            finish();
        } else {
            ToastUtil.customMsgToastShort(MyApplication.getInstance(), "修改失败！");
        }
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在提交...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }
}
