/*
 * Fetches pages of records from the headwearRecord service call. The call runs on the io scheduler
 * and its result is delivered on the main thread. Either method passes the result to the attached
 * view's getHeadwearRecord. Both methods share pageSize. Error and completion callbacks do
 * nothing, so a failed request leaves the view unchanged.
 */
package com.norvefen.arts.study.ui.shop.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.shop.bean.ConvertBean;
import com.norvefen.arts.study.ui.shop.view.ConvertView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConvertPresenter extends BasePresenter<ConvertView> {
    /**
     * Page size sent with every request from this presenter.
     */
    int pageSize=10;
    /**
     * Sends pageIndex unchanged as the first argument.
     */
    public void headwearRecord(int pageIndex) {
        RetrofitClient.getInstance().getService(ServiceApi.class).headwearRecord(pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<ConvertBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<ConvertBean> response) {
                        // Skips delivery if the view detached while the request was running.
                        if (isViewAttached()) {
                            getView().getHeadwearRecord(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * Uses the same view callback as headwearRecord, so the callback alone cannot tell a first
     * page from a later one.
     */
    public void loadMoreHeadwearRecord(int pageIndex) {
        // The first argument is pageIndex times pageSize, e.g. page 2 sends 20.
        RetrofitClient.getInstance().getService(ServiceApi.class).headwearRecord(pageIndex*pageSize,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<ConvertBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<ConvertBean> response) {
                        if (isViewAttached()) {
                            getView().getHeadwearRecord(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }
}
