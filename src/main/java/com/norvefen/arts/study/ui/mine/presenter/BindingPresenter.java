/*
 * Drives binding to another campus in two calls. checkCampusCode validates a campus code and
 * returns its course types through getCheckCampusCode. bindSchool then sends the code with a
 * chosen course type id. Both show a progress dialog before the request and hide it on every reply
 * or error while the view is attached. Requests run on the IO thread and results arrive on the
 * main thread.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.login.bean.ResponseCheckCampusCode;
import com.norvefen.arts.study.ui.mine.bean.BindingSchoolBean;
import com.norvefen.arts.study.ui.mine.view.BindingView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingPresenter extends BasePresenter<BindingView> {

    /**
     * 校区激活码验证: the campus's course types; an unknown code only hides the progress.
     */
    public void checkCampusCode(String campusCode) {
        // Shown before subscribing, so the dialog is already up before any reply can hide it.
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .getCheckCampusCode(campusCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<ResponseCheckCampusCode>>() {
                    @Override
                    protected void onSuccess(ResponseBase<ResponseCheckCampusCode> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            if (base.getData() != null) {
                                getView().getCheckCampusCode(base.getData());
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        // An error only closes the dialog; no message reaches the view.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * 绑定新校区: every reply, refused ones too, goes to binSchoolSucceed, which reads the state.
     */
    public void bindSchool(String campusCode, long courseTypeId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .bindSchool(campusCode, courseTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<BindingSchoolBean>>() {
                    // Replacing the base subscriber's onNext means its own handling of a reply
                    // never runs for this request; each emitted response goes straight to
                    // onSuccess.
                    @Override
                    public void onNext(ResponseBase<BindingSchoolBean> base) {
                        onSuccess(base);
                    }

                    @Override
                    protected void onSuccess(ResponseBase<BindingSchoolBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // binSchoolSucceed receives the whole ResponseBase, so it must read
                            // the state before treating the bind as done.
                            getView().binSchoolSucceed(base);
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
}
