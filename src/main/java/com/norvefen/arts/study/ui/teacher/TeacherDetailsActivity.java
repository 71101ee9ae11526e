/*
 * Shows one bound teacher passed in through the launching intent. The user can copy the teacher
 * code to the clipboard, or unbind the teacher through a network call. getIntent stores the bean
 * under the same key that initData reads back. A successful unbind posts a TeacherRefreshEvent
 * carrying the teacher's id, so TeacherFragment drops that row, and then the screen closes. No
 * presenter is involved: the request is made directly.
 */
package com.norvefen.arts.study.ui.teacher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.event.TeacherRefreshEvent;
import com.norvefen.arts.study.ui.lesson.bean.LessonTeacherBean;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class TeacherDetailsActivity extends BaseMvpActivity {

    @BindView(R.id.mWork_img)
    RoundedImageView mWorkImg;
    @BindView(R.id.teacher_name_tv)
    TextView mTeacherNameTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.teacher_code_tv)
    TextView mTeacherCodeTv;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    /**
     * Set once in initData from the intent extra. The copy listener and the unbind request read it
     * later, so the extra must be present when the activity starts.
     */
    private LessonTeacherBean mTeacherData;

    /**
     * Start this screen through here. The key "teacher_data" must match the one initData reads.
     */
    public static Intent getIntent(Context context, LessonTeacherBean data) {
        Intent intent = new Intent(context, TeacherDetailsActivity.class);
        intent.putExtra("teacher_data", data);
        return intent;
    }

    @Override
    protected void initData() {
        mTeacherData = (LessonTeacherBean) getIntent().getSerializableExtra("teacher_data");
        mTeacherNameTv.setText(mTeacherData.getRealName());
        mAddressTv.setText(mTeacherData.getInstitutionName() + " " + mTeacherData.getCampusName());
        // The bare label is set first so it still shows when the add time is missing.
        mTimeTv.setText("添加时间：");
        mTeacherCodeTv.setText("教师码：" + mTeacherData.getCode());
        // Only the first ten characters of the add time are shown. A null value or a shorter one
        // leaves the bare label set above.
        if (mTeacherData.getAddTime() != null && mTeacherData.getAddTime().length() >= 10) {
            mTimeTv.setText("添加时间：" + mTeacherData.getAddTime().substring(0, 10));
        }
        // Appending "" gives a String even when the URL is null; the null then becomes the text
        // "null".
        ImageLoaderUtils.displayTeacherImage(mTeacherData.getUserImgUrl() + "", mWorkImg);
        mCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCopyCodeClicked(mTeacherData.getCode());
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        setStatus();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_teacher_details);
    }

    /**
     * There is no presenter, because this screen issues its own request.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * It takes a View so it can serve as a click handler. The loading dialog opened here is closed
     * by the request's onComplete or onError.
     */
    public void delTeacher(View view) {
        LoadingDialog.showDialogForLoading(this, "正在加载...", true);
        requestDelTeacher();
    }

    public void onBackClicked(View view) {
        finish();
    }

    /**
     * Any exception while reaching the clipboard is printed and swallowed, so no toast appears in
     * that case.
     */
    public void onCopyCodeClicked(String code) {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", code));
            ToastUtil.customMsgToastShort(TeacherDetailsActivity.this, "已复制");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestDelTeacher() {
        // The unbind call runs on an IO thread. Its callbacks run on the main thread, where they
        // touch toasts, the dialog and finish().
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .getUnBindTeacher(mTeacherData.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    protected void onSuccess(ResponseBase result) {
                        // The false flag makes TeacherFragment remove this id from its list
                        // locally instead of reloading.
                        EventBus.getDefault().post(new TeacherRefreshEvent(false, mTeacherData.getId()));
                        com.plw.student.lib.video.utils.ToastUtil.show(TeacherDetailsActivity.this, "解绑成功");
                        finish();
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        com.plw.student.lib.video.utils.ToastUtil.show(TeacherDetailsActivity.this, msg);
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }
}
