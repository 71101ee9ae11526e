/*
 * Sends a sign-in request built from a caller-supplied map of string parameters and returns the
 * full response to the attached StudentSignView. Progress is shown before the request goes out on
 * the IO scheduler. The error, success and next callbacks on the main thread each hide it again.
 */
package com.norvefen.arts.study.ui.course.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.course.bean.StudentSignBean;
import com.norvefen.arts.study.ui.course.view.StudentSignView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 点击听课
 */

public class StudentSignPresenter extends BasePresenter<StudentSignView> {


    /**
     * 点击听课
      * @param map
     */
    public void courseStudentSign(Map<String, String> map) {
        getView().showProgress();
        // The map is passed to courseStudentSign as is; this class adds and checks no keys.
        RetrofitClient.getInstance().getService(ServiceApi.class).courseStudentSign(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<StudentSignBean>>() {
                    @Override
                    protected void onError(String code, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    protected void onSuccess(ResponseBase<StudentSignBean> responseBase) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // The whole ResponseBase is handed over, not only getData(), so the
                            // view gets the wrapper as well as its payload.
                            getView().getStudentSign(responseBase);
                        }
                    }

                    @Override
                    public void onNext(ResponseBase<StudentSignBean> studentSignBeanResponseBase) {
                        super.onNext(studentSignBeanResponseBase);
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    // Empty: completion triggers nothing.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
