/*
 * Covers the phone-change flow and an update check for UpdatePhoneView. sendForUpdatePhone
 * requests a verification code for a number and reports success through senCodeSucceed, with no
 * progress display or error report. updatePhone submits the number with the received code, and
 * updateForApp sends the given parameters; both show progress first and hide it on success, on
 * error and in onNext. The two phone steps are independent calls here, so the order of sending a
 * code before confirming is left to the view. All requests run on an IO thread and report on the
 * main thread.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.view.UpdatePhoneView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneView> {
    /**
     * =====账户==========修改手机=========发送验证码
     *
     * @param phone
     */
    public void sendForUpdatePhone(String phone) {
        // No progress is shown and no check is made on phone; it goes to the server as given.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .sendForUpdatePhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {
                        if (isViewAttached()) {
                            // The full response goes to the view; a failed send triggers no view
                            // callback at all, since onError below is empty.
                            getView().senCodeSucceed(base);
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
     * =====账户==========确认修改手机
     *
     * @param phone
     * @param code
     */
    public void updatePhone(String phone, String code) {
        // Progress is shown before the request and cleared in each callback below.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // phone and code are sent together; nothing here ties code to an earlier
        // sendForUpdatePhone call.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .updatePhone(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // Called only on success, with the whole ResponseBase.
                            getView().updatePhoneSucceed(base);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            // Errors only hide progress; errorCode and message are not passed on.
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase base) {
                        // super.onNext runs first, and hideProgress may then run a second time
                        // after onSuccess.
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

    /**
     * 检查更新
     *
     * @param params
     */
    public void updateForApp(Map<String, String> params) {
        // Unlike SettingsPresenter's updateForApp, this one shows progress and reports the result
        // to the view.
        if (isViewAttached()) {
            getView().showProgress();
        }

        RetrofitClient.getInstance().getService(ServiceApi.class)
                .updateForApp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // updateForAppSucceed receives the entire response, so reading any
                            // update data from it is the view's job.
                            getView().updateForAppSucceed(base);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase base) {
                        // super.onNext runs before the spinner is cleared, possibly repeating the
                        // hide from onSuccess.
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
