/*
 * Requests the report for one lesson on an IO thread and hands the wrapped LessonReportBean to a
 * LessonReportView on the Android main thread.
 */
package com.norvefen.arts.study.ui.lesson.presenter;

import com.norvefen.arts.study.api.SonznApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.lesson.bean.LessonReportBean;
import com.norvefen.arts.study.ui.lesson.view.LessonReportView;
import com.plw.student.lib.beans.SonznResponseBase;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.retrofit.SonznBaseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LessonReportPresenter extends BasePresenter<LessonReportView> {

    /**
     * Progress is hidden on both success and error, but only success reaches getLessonReport.
     * Nothing happens if the view has detached.
     */
    public void getLessonReport(int lessonId) {
        RetrofitClient.getInstance().getService(SonznApi.class)
                .lessonReport(lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<LessonReportBean>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<LessonReportBean> data) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getLessonReport(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    // Completion needs no work, since onSuccess and onError already handle both
                    // outcomes.
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
