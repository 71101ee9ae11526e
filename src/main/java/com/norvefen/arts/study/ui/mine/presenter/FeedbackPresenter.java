package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.PersonagePhotoBean;
import com.norvefen.arts.study.ui.mine.view.FeedbackView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈: uploads the feedback's picture, then sends the feedback itself. Both show progress and
 * hide it on every outcome.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * 上传图片
     */
    public void fileUpload(File file) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(), body);
        RequestBody mimeType = RequestBody.create(MediaType.parse("text/plain"), "image/jpeg");
        RequestBody directory = RequestBody.create(MediaType.parse("text/plain"), "complain/");
        RequestBody uploadKey = RequestBody.create(MediaType.parse("text/plain"), "img");
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .fileUpload(part, mimeType, directory, uploadKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<PersonagePhotoBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<PersonagePhotoBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getFileUpload(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发布投诉和建议: the values go as the address's query (vo.complainTypeId, vo.content,
     * vo.imgUrl, vo.port 1 for the student app).
     */
    public void complainAdvice(String complainTypeId, String content, String imgUrl) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        String uri = "complain/ComplainAdvice_save?vo.complainTypeId=" + encode(complainTypeId)
                + "&vo.content=" + encode(content)
                + "&vo.imgUrl=" + encode(imgUrl)
                + "&vo.port=1";
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .complainAdvice(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getComplainAdvice(base);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
