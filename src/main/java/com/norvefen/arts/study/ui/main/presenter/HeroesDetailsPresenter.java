/*
 * Fetches the details of one ranking entry for a HeroesDetailsView. rankInfo runs the request on
 * the IO scheduler, receives the reply on the Android main thread and hands the response's data to
 * the view.
 */
package com.norvefen.arts.study.ui.main.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.main.bean.HeroesDetailsBean;
import com.norvefen.arts.study.ui.main.view.HeroesDetailsView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HeroesDetailsPresenter extends BasePresenter<HeroesDetailsView> {

    /**
     * 登榜详情
     */
    public void rankInfo(int id) {
        RetrofitClient.getInstance().getService(ServiceApi.class).rankInfo(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<HeroesDetailsBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<HeroesDetailsBean> response) {
                        // The reply can arrive after the view has gone, so the data is passed on
                        // only while a view is attached.
                        if (isViewAttached()) {
                            getView().getRankInfo(response.getData());
                        }
                    }

                    // Failures are ignored, so the view gets no call and keeps what it already
                    // shows.
                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }
}
