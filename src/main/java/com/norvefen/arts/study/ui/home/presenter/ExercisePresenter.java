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

/**
 * Loads the student's practice records between two days. Both methods deliver to getPracticeRecord;
 * every outcome ends with hideProgress.
 */
public class ExercisePresenter extends BasePresenter<ExerciseView> {

    int pageSize = 10;

    /**
     * 练琴记录
     */
    public void practiceRecord(int pageNum, String startTm, String endTm) {
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .practiceRecord(pageNum, pageSize, startTm, endTm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<PracticeRecordBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<PracticeRecordBean> base) {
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

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载更多练琴记录
     *
     * @param index
     */
    public void loadMorePracticeRecord(int index, String startTm, String endTm) {
        // Index 1 gives 10 and index 3 gives 30.
        int pageNum = index * 10;
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .practiceRecord(pageNum, pageSize, startTm, endTm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<PracticeRecordBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<PracticeRecordBean> base) {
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

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
