package com.norvefen.arts.study.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.bean.IssueTypeBean;
import com.norvefen.arts.study.ui.mine.bean.PersonagePhotoBean;
import com.norvefen.arts.study.ui.mine.presenter.FeedbackPresenter;
import com.norvefen.arts.study.ui.mine.view.FeedbackView;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.utils.PhotoUtils;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 意见反馈: a type picked in IssueTypeActivity, the text, and a picture from the album.
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {
    private static final int CODE_TYPE_REQUEST = 1;

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mFeedback_type_liner)
    LinearLayout mFeedbackTypeLiner;
    @BindView(R.id.mFeedback_type_tv)
    TextView mFeedbackTypeTv;
    @BindView(R.id.mFeedback_content_et)
    EditText mFeedbackContentEt;
    @BindView(R.id.mFeedback_img)
    ImageView mFeedbackImg;
    @BindView(R.id.mFeedback_submit_tv)
    TextView mFeedbackSubmitTv;

    /**
     * The picked type's id, as IssueTypeActivity returns it; null until one is picked.
     */
    private String typeId;
    /**
     * The uploaded picture's address; empty when none is attached.
     */
    private String imgUrl = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("意见反馈");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.mGobackImg, R.id.mFeedback_type_liner, R.id.mFeedback_img, R.id.mFeedback_submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mFeedback_type_liner:
                startActivityForResult(new Intent(this, IssueTypeActivity.class), CODE_TYPE_REQUEST);
                break;
            case R.id.mFeedback_img:
                PhotoUtils.openPic(this, PhotoUtils.CODE_GALLERY_REQUEST);
                break;
            case R.id.mFeedback_submit_tv:
                String content = mFeedbackContentEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.customMsgToastShort(this, "请输入反馈内容");
                } else if (TextUtils.isEmpty(typeId)) {
                    ToastUtil.customMsgToastShort(this, "请选择问题类型");
                } else {
                    mPresenter.complainAdvice(typeId, content, imgUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CODE_TYPE_REQUEST) {
            typeId = data.getStringExtra("id");
            mFeedbackTypeTv.setText(data.getStringExtra("name"));
        } else if (requestCode == PhotoUtils.CODE_GALLERY_REQUEST && data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                mPresenter.fileUpload(file);
            }
        }
    }

    /**
     * The picked picture as a file of its own, for the upload; null when it cannot be read.
     */
    private File copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            ToastUtil.customMsgToastShort(this, "图片读取失败");
            return null;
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
    public void getFileUpload(PersonagePhotoBean results) {
        imgUrl = results.getUrl();
        ImageLoaderUtils.displayImage(imgUrl, mFeedbackImg);
    }

    @Override
    public void getComplainType(IssueTypeBean results) {
        // The types are listed and picked in IssueTypeActivity.
    }

    @Override
    public void getComplainAdvice(ResponseBase results) {
        ToastUtil.customMsgToastShort(this, "提交成功，感谢您的反馈");
        finish();
    }
}
