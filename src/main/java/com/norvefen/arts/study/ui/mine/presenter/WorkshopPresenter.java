/*
 * Requests headwear lists and headwear changes through the Retrofit ServiceApi and passes the
 * results to a WorkshopView. Each call runs its request on the RxJava io scheduler and delivers
 * its callbacks on the Android main thread, so the view can update its widgets directly. Every
 * call into the view is guarded by isViewAttached, so a view that has gone away before the
 * response arrives is not touched. headwear and loadMoreHeadwear share pageSize and both report
 * through getHeadwear, while updateHeadwear shows progress before its request and hides it when
 * the request ends.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import android.util.Log;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.WorkshopBean;
import com.norvefen.arts.study.ui.mine.view.WorkshopView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 * Description: WorkshopPresenter
 */

public class WorkshopPresenter extends BasePresenter<WorkshopView> {

    /**
     * Page size sent with every headwear request, and the step of loadMoreHeadwear's offset.
     */
    int pageSize = 10;
    //获取头像
    public void headwear(int currentNum) {
        // Passes currentNum unchanged as the first argument, while loadMoreHeadwear scales it by
        // pageSize; with pageSize 10, headwear(2) sends 2.
        RetrofitClient.getInstance()
                .getService(ServiceApi.class)
                .headwear(currentNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<WorkshopBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<WorkshopBean> responseBase) {
                        // The response may arrive after the screen has detached, so the view is
                        // only called while it is still attached.
                        if (isViewAttached()) {
                            getView().getHeadwear(responseBase.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends currentNum*pageSize as the first argument. For example, page 2 sends 20 with pageSize 10.
     * The result goes to the same getHeadwear callback as headwear, so the view has to track
     * whether it is appending.
     */
    public void loadMoreHeadwear(int currentNum) {
        RetrofitClient.getInstance()
                .getService(ServiceApi.class)
                .headwear(currentNum*pageSize, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<WorkshopBean>>() {

                    @Override
                    protected void onSuccess(ResponseBase<WorkshopBean> responseBase) {
                        if (isViewAttached()) {
                            getView().getHeadwear(responseBase.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        // A failed load-more only logs the message under the tag "TAG"; the view
                        // receives no callback.
                        if (isViewAttached()){
                            Log.i("TAG", "onError: "+message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Progress is shown before the request is sent. It is hidden after a response passes through
     * onNext or when onError runs, and onSuccess hands the raw response to getUpdateHeadwear.
     */
    public void updateHeadwear(int id,int headwearId) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance()
                .getService(ServiceApi.class)
                .updateHeadwear(id,headwearId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    public void onNext(ResponseBase responseBase) {
                        // The base class handles the response first, and the progress is hidden
                        // only after that returns, provided the view is still attached.
                        super.onNext(responseBase);
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    protected void onSuccess(ResponseBase results) {
                        if (isViewAttached()) {
                            getView().getUpdateHeadwear(results);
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
