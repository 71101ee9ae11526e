/*
 * Serves the profile tab. getUserInfo refreshes the user without a progress indicator, and
 * studentChangeCampus switches the campus behind one. Both requests run on the IO scheduler and
 * report on the main thread, and every view call is guarded by isViewAttached.
 */
package com.norvefen.arts.study.ui.main.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.main.view.MineFragmentView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineFragmentPresenter extends BasePresenter<MineFragmentView> {

    /**
     * 个人信息; no progress, as it runs on every resume.
     */
    public void getUserInfo() {
        RetrofitClient.getInstance().getService(ServiceApi.class).getUserInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<UserInfo>>() {
                    @Override
                    protected void onSuccess(ResponseBase<UserInfo> response) {
                        if (isViewAttached()) {
                            getView().getUserInfo(response.getData());
                        }
                    }

                    // A failed refresh is dropped, and the view keeps the user it already shows.
                    @Override
                    protected void onError(String errorCode, String msg) {
                    }
                });
    }

    /**
     * 切换校区: the reply is the user as logged in at the chosen campus.
     */
    public void studentChangeCampus(String changeUid) {
        // Progress is shown before the request, and both the success path and the error path hide
        // it, so it is not left on screen however the call ends.
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance().getService(ServiceApi.class).studentChangeCampus(changeUid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<UserInfo>>() {
                    @Override
                    protected void onSuccess(ResponseBase<UserInfo> response) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // The new user goes to getLoginSucceed rather than getUserInfo,
                            // because the reply is a fresh login at the chosen campus.
                            getView().getLoginSucceed(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        // Only the progress is hidden. The error code and message are not passed
                        // on, and no campus change is reported.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
    }
}
