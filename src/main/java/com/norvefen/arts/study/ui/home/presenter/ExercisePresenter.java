/*
 * Fetches one page of practice records on the io scheduler and hands it to the attached
 * ExerciseView on the main thread. The view's progress is hidden on success and on error alike,
 * but only success reaches the view with data.
 */
package com.norvefen.arts.study.ui.home.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.home.bean.PracticeRecordBean;
import com.norvefen.arts.study.ui.home.view.ExerciseView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExercisePresenter extends BasePresenter<ExerciseView> {

    /**
     * 练琴记录, page INDEX (rows from index * 10)
     */
    public void practiceRecord(int index, String startTm, String endTm) {
        // index is a zero-based page number turned into a row offset: page 2 asks for 10 rows
        // starting at row 20. The page size 10 is fixed here, whereas WorkPresenter keeps its page
        // size in a field.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .practiceRecord(index * 10, 10, startTm, endTm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<PracticeRecordBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<PracticeRecordBean> base) {
                        // The reply can arrive after the view has detached, so each callback
                        // checks first. On error the view only loses its progress and gets no
                        // error callback, so it keeps what it already showed.
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getPracticeRecord(base.getData());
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
