/*
 * Loads pages of the student's homework and the details of a single homework through the same
 * service. Requests run on the io scheduler and results reach an attached WorkView on the main
 * thread. Both error paths go through failed, which hides progress and passes the message on. Of
 * the two success paths, only the list's hides progress; the details path leaves the progress
 * indicator as it is.
 */
package com.norvefen.arts.study.ui.home.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;
import com.norvefen.arts.study.ui.home.view.WorkView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WorkPresenter extends BasePresenter<WorkView> {

    /**
     * Rows per page, which also multiplies the zero-based index into the offset, so index 3
     * requests 10 rows starting at row 30.
     */
    int pageSize = 10;

    public void homework(int index) {
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .homework(index * pageSize, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<WorkBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<WorkBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getHomework(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        failed(message);
                    }
                });
    }

    public void homeWorkDetails(int id, int homeWorkType) {
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .homeWorkDetails(id, true, homeWorkType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<WorkDetailsBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<WorkDetailsBean> base) {
                        // Unlike homework, a successful details reply does not call hideProgress
                        // here.
                        if (isViewAttached()) {
                            getView().getWorkDetails(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        failed(message);
                    }
                });
    }

    /**
     * Shared by both requests; with no view attached, the error is dropped without any effect.
     */
    private void failed(String message) {
        if (isViewAttached()) {
            getView().hideProgress();
            getView().onLoadError(message);
        }
    }
}
