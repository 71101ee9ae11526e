/*
 * Lets the student change the password. onSure reads both fields, checks that neither is empty and
 * hands them to UpdatePasswordPresenter. The presenter calls back showProgress, hideProgress and
 * updatePasswordSucceed. The reply's state decides whether the screen closes with a success toast
 * or stays open with a failure toast.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

    /**
     * Bound in initView and read only by onSure, so both fields stay null until initView has run.
     */
    EditText mPasswordOldEd;
    EditText mPasswordNewEd;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_update_password);
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("修改密码");
        mPasswordOldEd = findViewById(R.id.mPassword_old_ed);
        mPasswordNewEd = findViewById(R.id.mPassword_new_ed);
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        findViewById(R.id.mPassword_sure).setOnClickListener(this::onSure);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected UpdatePasswordPresenter createPresenter() {
        return new UpdatePasswordPresenter();
    }

    private void onSure(View view) {
        // Both values are trimmed, so leading or trailing spaces are never sent and a field
        // holding only spaces counts as empty.
        String oldPassword = mPasswordOldEd.getText().toString().trim();
        String newPassword = mPasswordNewEd.getText().toString().trim();
        // The old password is checked first: with both fields blank, only the prompt for the old
        // one appears and nothing is sent.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入原密码");
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入新密码");
        } else {
            mPresenter.updatePassword(oldPassword, newPassword);
        }
    }

    @Override
    public void updatePasswordSucceed(ResponseBase base) {
        // State 0 means the change went through; any other state keeps the screen open so the
        // student can try again.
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
