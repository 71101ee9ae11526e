/*
 * Fires the home tab's requests and routes each result to the matching HomeFragmentView callback.
 * Each public method builds an Observable from the service and hands it, with a lambda, to
 * request. request runs the call on the IO scheduler and calls the lambda on the main thread.
 */
package com.norvefen.arts.study.ui.main.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.main.view.HomeFragmentView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.UserInstance;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Presenter of the home tab. Failures are dropped, so the view keeps what it shows.
 */
public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {

    /**
     * Receives a response's data on the main thread. request calls it only when the data is
     * non-null and a view is attached.
     */
    private interface OnData<T> {
        void on(T data);
    }

    /**
     * 首页轮播图
     */
    public void getHomeBanner(int state, int type) {
        request(api().homeBanner(state, type), data -> getView().getHomeBanner(data));
    }

    /**
     * 个人信息, also kept for the screens that read the student
     */
    public void getUserInfo() {
        request(api().getUserInfo(), data -> {
            UserInstance.instance.updateUserInfo(data);
            getView().getUserInfo(data);
        });
    }

    /**
     * 未读消息数
     */
    public void getMessageNum(Long receiverTypeId) {
        request(api().findUnReadCount(receiverTypeId), data -> getView().getMessageNum(data));
    }

    /**
     * 版本信息 of the Android app (vo.type 1): the newest comes first, so one row is enough.
     */
    public void versionManager() {
        request(api().versionManager(0, 1, 1), data -> {
            // A reply without pagination is dropped, so the view is told only when there is
            // version data to read.
            if (data.getPagination() != null) {
                getView().getVersionManager(data);
            }
        });
    }

    /**
     * 首页课程体系
     */
    public void getHomeCourseId() {
        request(RetrofitClient.getInstance().getServiceApi().findHomeCourse(), data -> getView().getHomeCourseId(data));
    }

    /**
     * 修改个人信息 (the push registration id); no answer is awaited.
     */
    public void updateForApp(Map<String, String> map) {
        // The raw cast lets this response type pass through request's generic signature. With a
        // null callback the reply is received but never read.
        request((Observable) api().updateForApp(map), null);
    }

    private static ServiceApi api() {
        return RetrofitClient.getInstance().getService(ServiceApi.class);
    }

    private <T> void request(Observable<ResponseBase<T>> observable, final OnData<T> onData) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<T>>() {
                    @Override
                    protected void onSuccess(ResponseBase<T> response) {
                        // Any of three cases skips the callback: there is no callback, as with
                        // updateForApp; the view is detached; or the reply's data is null. This is
                        // why the lambdas can call getView() and use the data without checks.
                        if (onData != null && isViewAttached() && response.getData() != null) {
                            onData.on(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                    }
                });
    }
}
