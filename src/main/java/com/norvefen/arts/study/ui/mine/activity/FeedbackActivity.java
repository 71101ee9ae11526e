/*
 * Collects one feedback entry. The issue type comes back from IssueTypeActivity. A picture from
 * the gallery is copied into the cache directory and uploaded at once. Submit sends the type id,
 * the trimmed text and the address of the uploaded picture through the presenter. Both picks
 * return through onActivityResult and are told apart by request code. The presenter answers in
 * getFileUpload, which keeps the address, and in getComplainAdvice, which thanks the user and
 * closes the screen.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
    /**
     * Must differ from PhotoUtils.CODE_GALLERY_REQUEST. onActivityResult tests this code first, so
     * an equal gallery code would be read as a type result.
     */
    private static final int CODE_TYPE_REQUEST = 1;

    private TextView mFeedbackTypeTv;
    private ImageView mFeedbackImg;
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

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("意见反馈");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
        mFeedbackTypeTv = findViewById(R.id.mFeedback_type_tv);
        mFeedbackImg = findViewById(R.id.mFeedback_img);
        findViewById(R.id.mFeedback_type_liner).setOnClickListener(v ->
                startActivityForResult(new Intent(this, IssueTypeActivity.class), CODE_TYPE_REQUEST));
        mFeedbackImg.setOnClickListener(v -> PhotoUtils.openPic(this, PhotoUtils.CODE_GALLERY_REQUEST));
        EditText content = findViewById(R.id.mFeedback_content_et);
        findViewById(R.id.mFeedback_submit_tv).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // The text is checked before the type, so when both are missing only the text prompt
            // shows. The picture is optional; without one, imgUrl goes as empty.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.customMsgToastShort(this, "请输入反馈内容");
            } else if (TextUtils.isEmpty(typeId)) {
                ToastUtil.customMsgToastShort(this, "请选择问题类型");
            } else {
                mPresenter.complainAdvice(typeId, text, imgUrl);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, leaves the earlier type and picture as they
        // were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CODE_TYPE_REQUEST) {
            // A missing extra gives null. Submit treats null the same as no type picked, because
            // TextUtils.isEmpty is true for it.
            typeId = data.getStringExtra("id");
            mFeedbackTypeTv.setText(data.getStringExtra("name"));
        } else if (requestCode == PhotoUtils.CODE_GALLERY_REQUEST && data.getData() != null) {
            // the picked picture is copied to a file of its own for the upload
            File file = new File(getCacheDir(), "feedback_" + System.currentTimeMillis() + ".jpg");
            // The file is named by the current time in milliseconds, and try-with-resources closes
            // both streams whether or not the copy succeeds.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies 8192 bytes at a time until read returns -1 at the end of the picture's
                // stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The upload is called inside the try, so a failed read or write goes to the toast
                // below and nothing is uploaded.
                mPresenter.fileUpload(file);
            } catch (IOException e) {
                ToastUtil.customMsgToastShort(this, "图片读取失败");
            }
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
        // Kept for the next submit; a later upload replaces it. The picture is then shown from
        // that address in the view that was tapped to pick it.
        imgUrl = results.getUrl();
        ImageLoaderUtils.displayImage(imgUrl, mFeedbackImg);
    }

    @Override
    public void getComplainType(IssueTypeBean results) {
    }

    @Override
    public void getComplainAdvice(ResponseBase results) {
        // The toast is shown before finish, and a toast stays visible after its screen closes.
        ToastUtil.customMsgToastShort(this, "提交成功，感谢您的反馈");
        finish();
    }
}
