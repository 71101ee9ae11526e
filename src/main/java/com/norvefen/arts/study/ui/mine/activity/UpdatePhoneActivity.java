/*
 * Screen that edits one account field chosen by the integer "type" extra: verify a phone number
 * (1), change the phone number (2), change the birth date (3), or pick the sex (any other value).
 * initView reads the extras and shows only the matching layout section. onClick checks the input
 * and passes it to UpdatePhonePresenter, which answers through senCodeSucceed, updatePhoneSucceed
 * or updateForAppSucceed. The fields time and handler make up a resend countdown: senCodeSucceed
 * disables the get-code view and starts one-second JISHI messages, and handleMessage ticks until
 * it enables the view again. The click, result and key handlers all read type as initView set it.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.app.MyApplication;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.presenter.UpdatePhonePresenter;
import com.norvefen.arts.study.ui.mine.view.UpdatePhoneView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.utils.SharePCach;
import com.norvefen.arts.study.views.ContourTextView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.RegularUtils;
import com.plw.student.lib.utils.ToastUtil;
import com.plw.student.lib.utils.UserInstance;

import java.util.HashMap;
import java.util.Map;

/*
 * 修改手机号码
 * */
public class UpdatePhoneActivity extends BaseMvpActivity<UpdatePhoneView, UpdatePhonePresenter> implements Handler.Callback, UpdatePhoneView {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mPhone_phone_ed)
    EditText mPhonePhoneEd;
    @BindView(R.id.mPhone_code_ed)
    EditText mPhoneCodeEd;
    @BindView(R.id.mPhone_gain_code)
    TextView mPhoneGainCode;
    @BindView(R.id.mPhone_sure)
    ImageView mPhoneSure;
    @BindView(R.id.mPhone_title)
    ContourTextView mPhoneTitle;
    @BindView(R.id.mPhone_liner)
    LinearLayout mPhoneLiner;
    @BindView(R.id.mPhone_birthday_liner)
    LinearLayout mPhoneBirthdayLiner;
    @BindView(R.id.mPhone_code_linear)
    LinearLayout mPhoneCodeLinear;
    @BindView(R.id.mTourist_date_tv)
    TextView mTouristDateTv;
    @BindView(R.id.mPerson_sex_linera)
    LinearLayout mPersonSexLinera;
    @BindView(R.id.mTourist_man_checkbox)
    CheckBox mTouristManCheckbox;
    @BindView(R.id.mTourist_woman_checkbox)
    CheckBox mTouristWomanCheckbox;
    /*
     * 1：验证手机号   2：更换手机号   3：修改日期   其他：选择性别
     * */
    private int type;
    /**
     * Seconds shown on the next countdown tick; handleMessage shows it, then decrements it, and
     * restores the button once it reaches -1; senCodeSucceed resets it to 59.
     */
    int time = 59;
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the activity, and each one is routed to handleMessage through the Callback
     * interface.
     */
    private Handler handler = new Handler(this);
    /**
     * What-code of the countdown messages; handleMessage and onDestroy remove pending messages by
     * this code.
     */
    private int JISHI = 10;
    /**
     * Set only in mode 1, from the "user" extra; updatePhoneSucceed hands it to UserInstance after
     * a successful verification.
     */
    private UserInfo userInfo;
    private String userPhone;

    @Override
    protected void initData() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        setStatus();
        // A missing extra gives 0, which falls through to the sex-selection branch.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            userInfo = (UserInfo) getIntent().getSerializableExtra("user");
            userPhone = getIntent().getStringExtra("phone");
            mPhonePhoneEd.setText(userPhone);
            // Prefills the number passed in and puts the cursor after its last character.
            mPhonePhoneEd.setSelection(mPhonePhoneEd.getText().length());
            mPhoneLiner.setVisibility(View.VISIBLE);
            mPhoneCodeLinear.setVisibility(View.VISIBLE);
            mSeriesNoSale.setText("验证手机号");
            mPhoneTitle.setText("手机号");
            mPhonePhoneEd.setHint("请输入新的手机号");
        } else if (type == 2) {
            // Modes 1 and 2 show the same phone and code rows; they differ only in the title text
            // and in what updatePhoneSucceed does afterwards.
            mPhoneLiner.setVisibility(View.VISIBLE);
            mPhoneCodeLinear.setVisibility(View.VISIBLE);
            mSeriesNoSale.setText("更换手机号");
            mPhoneTitle.setText("手机号");
            mPhonePhoneEd.setHint("请输入新的手机号");
        } else if (type == 3) {
            mPhoneBirthdayLiner.setVisibility(View.VISIBLE);
            mSeriesNoSale.setText("更改日期");
            String date = getIntent().getStringExtra("birthDt");
            mTouristDateTv.setText(date);
        } else {
            mPersonSexLinera.setVisibility(View.VISIBLE);
            mSeriesNoSale.setText("选择性别");
            String sex = getIntent().getStringExtra("sex");
            // Sex code "0" checks the man box and any other non-empty code checks the woman box;
            // an empty or missing code leaves both unchecked, which the sure button rejects.
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("0")) {
                    mTouristManCheckbox.setChecked(true);
                } else {
                    mTouristWomanCheckbox.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_update_phone);
    }

    @Override
    protected UpdatePhonePresenter createPresenter() {
        return new UpdatePhonePresenter();
    }

    /**
     * Builds the parameters for updateForApp. The parameter hides the field and uses its own
     * codes: 1 sends "vo.sex" as "0" when the man box is checked and "1" otherwise, and any other
     * value sends "vo.birthDt" with the trimmed date text. Example: mode 3 passes 2 and gets a
     * single birthDt entry.
     */
    private Map<String, String> updateName(int type) {
        Map<String, String> map = new HashMap<>();
        if (type == 1) {
            map.put("vo.sex", String.valueOf(mTouristManCheckbox.isChecked() ? 0 : 1));
        } else {
            map.put("vo.birthDt", mTouristDateTv.getText().toString().trim());
        }
        return map;
    }

    /**
     * Single handler for every bound click; UpdatePhoneActivity_ViewBinding forwards the clicked
     * view, and the switch picks the action by its id.
     */
    @OnClick({R.id.mGobackImg, R.id.mPhone_gain_code, R.id.mPhone_sure, R.id.mTourist_date_tv, R.id.mTourist_man_checkbox, R.id.mTourist_woman_checkbox, R.id.mTourist_woman_img, R.id.mTourist_man_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                // Leaving mode 1 clears the client cookies before finishing. onKeyDown does the
                // same for the Back key.
                if (type == 1) {
                    RetrofitClient.getInstance().clearCookies();
                }
                finish();
                break;
            case R.id.mPhone_gain_code:
                // The empty test runs first, so isMobile only sees non-empty text. A failure shows
                // a toast and sends nothing, and the countdown starts only when senCodeSucceed
                // later gets state 0.
                if (TextUtils.isEmpty(mPhonePhoneEd.getText().toString().trim())
                        || !RegularUtils.isMobile(mPhonePhoneEd.getText().toString().trim())) {
                    ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入正确手机号!");
                    return;
                }
                //获取验证码
                mPresenter.sendForUpdatePhone(mPhonePhoneEd.getText().toString().trim());
                break;
            case R.id.mPhone_sure:
                // Modes 1 and 2 run the same checks and the same updatePhone call; the number is
                // checked before the code, so only the first failing field is reported.
                if (type == 1) {
                    if (TextUtils.isEmpty(mPhonePhoneEd.getText().toString().trim())
                            || !RegularUtils.isMobile(mPhonePhoneEd.getText().toString().trim())) {
                        ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入正确手机号!");
                        return;
                    }
                    if (TextUtils.isEmpty(mPhoneCodeEd.getText().toString().trim())) {
                        ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入验证码");
                        return;
                    }
                    mPresenter.updatePhone(mPhonePhoneEd.getText().toString().trim(),
                            mPhoneCodeEd.getText().toString().trim());
                } else if(type==2){
                    //更换手机号
                    if (TextUtils.isEmpty(mPhonePhoneEd.getText().toString().trim())
                            || !RegularUtils.isMobile(mPhonePhoneEd.getText().toString().trim())) {
                        ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入正确手机号!");
                        return;
                    }
                    if (TextUtils.isEmpty(mPhoneCodeEd.getText().toString().trim())) {
                        ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入验证码");
                        return;
                    }
                    mPresenter.updatePhone(mPhonePhoneEd.getText().toString().trim(),
                            mPhoneCodeEd.getText().toString().trim());
                } else {
                    // Mode 3 and the sex mode send only the entries from updateName, whose codes
                    // are not the type codes: 2 selects the date and 1 the sex.
                    if (type == 3) {
                        if (TextUtils.isEmpty(mTouristDateTv.getText().toString())) {
                            ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请选择日期");
                            return;
                        }
                        mPresenter.updateForApp(updateName(2));
                    } else {
                        if (!mTouristManCheckbox.isChecked() && !mTouristWomanCheckbox.isChecked()) {
                            ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请选择性别");
                            return;
                        }
                        mPresenter.updateForApp(updateName(1));
                    }
                }
                break;
            case R.id.mTourist_date_tv:
                // A new picker is built on each click and read only when the positive button is
                // pressed; cancelling keeps the earlier date text.
                final DatePicker datePicker = new DatePicker(this);
                new AlertDialog.Builder(this)
                        .setView(datePicker)
                        .setTitle("选择开始日期")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // DatePicker months count from 0, hence the +1. Parts are not
                                // zero-padded, so month index 2 and day 5 are written as "-3-5".
                                mTouristDateTv.setText(datePicker.getYear()
                                        + "-" + (datePicker.getMonth() + 1) + "-"
                                        + datePicker.getDayOfMonth());

                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

                break;
            // The CheckBox has already toggled itself when the click arrives; if it became
            // checked, the other box is cleared so at most one stays checked, and unchecking
            // leaves both clear.
            case R.id.mTourist_man_checkbox:
                if (mTouristManCheckbox.isChecked()) {
                    mTouristWomanCheckbox.setChecked(false);
                }
                break;
            // The image next to a box toggles that box and, when turning it on, clears the other
            // box, matching the checkbox behaviour.
            case R.id.mTourist_man_img:
                if (mTouristManCheckbox.isChecked()) {
                    mTouristManCheckbox.setChecked(false);
                } else {
                    mTouristManCheckbox.setChecked(true);
                    mTouristWomanCheckbox.setChecked(false);
                }
                break;
            case R.id.mTourist_woman_checkbox:
                if (mTouristWomanCheckbox.isChecked()) {
                    mTouristManCheckbox.setChecked(false);
                }
                break;
            case R.id.mTourist_woman_img:
                if (mTouristWomanCheckbox.isChecked()) {
                    mTouristWomanCheckbox.setChecked(false);
                } else {
                    mTouristWomanCheckbox.setChecked(true);
                    mTouristManCheckbox.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs once per JISHI message. Starting at 59 it shows 59s, 58s and so on down to 0s, one
        // per second; on the next message, with time at -1, it restores the label and makes the
        // view clickable again, so about 61 seconds pass before a new code can be requested. Each
        // tick schedules the next one, so the chain ends only in the else branch or when the
        // messages are removed.
        if (time >= 0) {
            mPhoneGainCode.setText("重发(" + time + "s)");
            time--;
            handler.sendEmptyMessageDelayed(JISHI, 1000);
        } else {
            handler.removeMessages(JISHI);
            mPhoneGainCode.setText("获取验证码");
            mPhoneGainCode.setFocusable(true);
            mPhoneGainCode.setClickable(true);
        }
        // Returning false lets the Handler run its own handleMessage as well, which a plain
        // Handler leaves empty.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the countdown stops updating views once the activity is
        // destroyed.
        handler.removeMessages(JISHI);
    }

    @Override
    public void senCodeSucceed(ResponseBase data) {
        // Only state 0 starts the countdown; any other state leaves the view clickable for another
        // try and shows no message.
        if (data.getState() == 0) {
            mPhoneGainCode.setClickable(false);
            mPhoneGainCode.setFocusable(false);
            // Restart from 59 so every send counts down the full time, dropping a countdown
            // still running.
            time = 59;
            handler.removeMessages(JISHI);
            handler.sendEmptyMessageDelayed(JISHI, 1000);
        }
    }

    @Override
    public void updatePhoneSucceed(ResponseBase data) {
        // State 0 means success. Both branches store the trimmed number under "phone" in
        // SharePCach; mode 1 also hands userInfo to UserInstance and opens MainActivity before
        // finishing, while the other branch just finishes.
        if (data.getState() == 0) {
            if (type == 1) {
                SharePCach.saveStringCach("phone", mPhonePhoneEd.getText().toString().trim());
                UserInstance.instance.updateUserInfo(userInfo);
                ToastUtil.customMsgToastShort(MyApplication.getInstance(), "验证成功！");
                startActivity(MainActivity.class);
                finish();
            } else {
                SharePCach.saveStringCach("phone", mPhonePhoneEd.getText().toString().trim());
                ToastUtil.customMsgToastShort(MyApplication.getInstance(), "修改成功！");
                finish();
            }
        } else {
            if (type == 1) {
                ToastUtil.customMsgToastShort(MyApplication.getInstance(), "验证失败！");
            } else {
                ToastUtil.customMsgToastShort(MyApplication.getInstance(), "修改失败！");
            }


        }
    }

    @Override
    public void updateForAppSucceed(ResponseBase data) {
        // Used by mode 3 and the sex mode; success closes the screen, and any other state keeps it
        // open with a failure toast.
        if (data.getState() == 0) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in mode 1 clears the cookies, as the back image does, before the default handling.
        if (type == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            RetrofitClient.getInstance().clearCookies();
        }
        return super.onKeyDown(keyCode, event);
    }
}
