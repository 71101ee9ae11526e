/*
 * Loads a student's ranking activity page by page, and the student's remaining class hours, for a
 * HeroseDynamicView. Both requests run on the IO scheduler and report on the main thread through
 * the private Subscriber. Subscriber passes failures to the view's onError, so each caller writes
 * only onSuccess. Every callback first checks that the view is still attached.
 */
package com.norvefen.arts.study.ui.main.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.main.bean.HeroseDynamicBean;
import com.norvefen.arts.study.ui.main.view.HeroseDynamicView;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HeroseDynamicPresenter extends BasePresenter<HeroseDynamicView> {

    /**
     * 个人打榜动态: page INDEX of the student's points between the two days.
     */
    public void forHeroDynamic(int studentId, int index, String startTm, String endTm) {
        // The page index becomes a row offset, with a fixed page size of 10, so index 2 asks for
        // rows 20 to 29.
        RetrofitClient.getInstance().getService(ServiceApi.class).forHeroDynamic(studentId, index * 10, 10, startTm, endTm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HeroseDynamicBean>() {
                    @Override
                    protected void onSuccess(ResponseBase<HeroseDynamicBean> response) {
                        if (isViewAttached()) {
                            getView().getForHeroDynamic(response.getData());
                        }
                    }
                });
    }

    /**
     * 剩余课时
     */
    public void findLastByStudentId(int studentId) {
        // The student id is sent as its decimal string, so 42 goes out as "42".
        RetrofitClient.getInstance().getService(ServiceApi.class).findLastByStudentId(String.valueOf(studentId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CountDownBean>() {
                    @Override
                    protected void onSuccess(ResponseBase<CountDownBean> response) {
                        if (isViewAttached()) {
                            getView().getLastByStudentId(response.getData());
                        }
                    }
                });
    }

    /** Hands failures to the view's onError. */
    private abstract class Subscriber<T> extends BaseSubscriber<ResponseBase<T>> {

        /**
         * Both requests share this handler, so any failure, whatever its code, reaches the view's
         * onError with the code and the message unchanged.
         */
        @Override
        protected void onError(String errorCode, String msg) {
            if (isViewAttached()) {
                getView().onError(errorCode, msg);
            }
        }
    }
}
