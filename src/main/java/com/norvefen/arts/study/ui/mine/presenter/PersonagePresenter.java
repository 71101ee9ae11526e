/*
 * Reads the student's profile and uploads a new portrait for the personal-info screen.
 * checkStudentInfo fetches the profile and forwards its data to PersonageView, ignoring errors.
 * headUpload shows progress, packs the file and three fixed text fields into a multipart request,
 * and hides progress on success, on error and in onNext. Both requests run on an IO thread and
 * deliver results on the main thread, touching the view only while it is attached.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.PersonageBean;
import com.norvefen.arts.study.ui.mine.bean.PersonagePhotoBean;
import com.norvefen.arts.study.ui.mine.view.PersonageView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonagePresenter extends BasePresenter<PersonageView> {

    public void checkStudentInfo() {

        RetrofitClient.getInstance().getService(ServiceApi.class)
                .checkStudentInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<PersonageBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<PersonageBean> base) {
                        // Only the data payload reaches the view; on failure nothing is reported.
                        if (isViewAttached()) {
                            getView().getStudentInfo(base.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onError(String errorCode, String message) {

                    }
                });
    }

    /**
     * 修改头像
     *
     * @param file
     */
    public void headUpload(File file) {
        // Progress is shown before the request is built, so every later path must hide it; the
        // callbacks below do that for success and error.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // The file is wrapped as a body declared as image/png; OkHttp reads it when the request is
        // written, so the file must still exist when the IO thread sends it.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The form field name "upload" and the file's own name are what the server receives for
        // the file part.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload", file.getName(), fileBody);
        // These three plain-text parts carry fixed values and are passed positionally to
        // headUpload, so their order must match ServiceApi's parameters.
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), "image/jpeg");
        RequestBody saveDir = RequestBody.create(MediaType.parse("text/plain"), "studentPortrait/");
        RequestBody projectName = RequestBody.create(MediaType.parse("text/plain"), "img");

        RetrofitClient.getInstance().getService(ServiceApi.class)
                .headUpload(filePart, name, saveDir, projectName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<PersonagePhotoBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<PersonagePhotoBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // Unlike checkStudentInfo, this passes the whole ResponseBase to the
                            // view, not just its data.
                            getView().getHeadUpload(base);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase<PersonagePhotoBean> base) {
                        // super.onNext runs before the spinner is cleared, so hideProgress may be
                        // called here as well as in onSuccess for the same response.
                        super.onNext(base);
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
