/*
 * Handles logout and an app-update check for the settings screen. logOut shows progress, calls the
 * logout endpoint and tells SettingsView on success, hiding progress on success, on error and in
 * onNext. updateForApp sends the given parameters, but none of its callbacks touch the view.
 * Requests run on an IO thread, with results observed on the main thread.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.view.SettingsView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * 退出登录
     */
    public void logOut() {
        // Progress appears before the request; the three callbacks below are what clear it.
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .logOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // logOutSucceed is called only after a successful response and only
                            // while the view is attached; on error the view receives nothing
                            // besides hideProgress.
                            getView().logOutSucceed();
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
                        // super.onNext runs before the spinner is hidden; hideProgress may also
                        // have run in onSuccess.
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
     * @param params
     */
    public void updateForApp(Map<String, String> params) {
        // params are passed through as given, and the result is discarded because every callback
        // below is empty.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .updateForApp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onError(String errorCode, String message) {

                    }
                });

    }
}
