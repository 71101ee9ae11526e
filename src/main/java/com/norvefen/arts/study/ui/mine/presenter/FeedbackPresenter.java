/*
 * Uploads a feedback picture and then posts a complaint or suggestion, each through ServiceApi as
 * an RxJava call that runs on the io thread and answers on the main thread. Both methods show the
 * view's progress first and hide it in either outcome. A successful upload passes the reply's
 * PersonagePhotoBean to the view. The picture address that complainAdvice sends is presumably
 * taken from that bean, which would make the order upload first, then post.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import android.net.Uri;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * 上传图片
     */
    public void fileUpload(File file) {
        // The progress is shown only while a view is attached, but the request is sent in either
        // case.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The picture goes in the form field "upload", keeps the file's own name and is sent with
        // the type image/jpeg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The three extra parts are plain-text bodies built by text(); their order must match the
        // parameters of ServiceApi.fileUpload.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .fileUpload(part, text("image/jpeg"), text("complain/"), text("img"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<PersonagePhotoBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<PersonagePhotoBean> base) {
                        // The view is checked again here because it can detach while the request
                        // runs on the io thread.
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
                });
    }

    /**
     * 发布投诉和建议: the values go in the address's query
     */
    public void complainAdvice(String complainTypeId, String content, String imgUrl) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The values are joined into the query by hand. Uri.encode percent-encodes content and
        // imgUrl, so that an '&' or '=' inside them cannot split the query; for example "a&b"
        // becomes "a%26b".
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .complainAdvice("complain/ComplainAdvice_save?vo.complainTypeId=" + complainTypeId
                        + "&vo.content=" + Uri.encode(content) + "&vo.imgUrl=" + Uri.encode(imgUrl) + "&vo.port=1")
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
                });
    }

    /**
     * Wraps a string as a text/plain request body so it can travel as one part of the multipart
     * upload.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
