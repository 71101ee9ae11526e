/*
 * Sends a password change to the server for UpdatePasswordView. Progress is shown first and the
 * request runs on an IO thread. On the main thread, success gives the view hideProgress plus
 * updatePasswordSucceed with the full response, while an error gives hideProgress alone.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.view.UpdatePasswordView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdatePasswordPresenter extends BasePresenter<UpdatePasswordView> {

    /**
     * 修改密碼
     *
     * @param originalPassword
     * @param newPassword
     */
    public void updatePassword(String originalPassword, String newPassword) {
        // Progress is shown before the request so the user sees activity; each callback below
        // hides it if the view is still attached.
        if (isViewAttached()) {
            getView().showProgress();
        }
        // Both passwords are sent as given, with no local checks such as emptiness or equality.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .updatePassword(originalPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // The whole ResponseBase is passed, so the view can read whatever
                            // status or message it carries.
                            getView().updatePasswordSucceed(base);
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
                        // super.onNext runs before hiding progress, which may repeat the hide from
                        // onSuccess.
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
