/*
 * Drives the shop screen through two service calls, each run on the io scheduler and observed on
 * the main thread. shopHeadwear loads items and hands the data to getShopHeadwear. convertHeadwear
 * shows progress, submits one exchange, and passes the raw response to the view's convertHeadwear.
 * In both calls every result path first checks isViewAttached before it touches the view.
 */
package com.norvefen.arts.study.ui.shop.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.shop.bean.ShopBean;
import com.norvefen.arts.study.ui.shop.view.ShopView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ShopPresenter extends BasePresenter<ShopView> {
    int pagSize=10;
    /**
     * Unlike convertHeadwear, this method never calls showProgress; it only hides progress.
     */
    public void shopHeadwear(Map<String,String> params) {
        RetrofitClient.getInstance().getService(ServiceApi.class).shopHeadwear(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<ShopBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<ShopBean> response) {
                        if (isViewAttached()) {
                            // Progress is hidden before the data is delivered, so the view can
                            // show content without a spinner over it.
                            getView().hideProgress();
                            getView().getShopHeadwear(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        // On failure progress is still hidden, but nothing is passed to the view.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase<ShopBean> shopBeanResponseBase) {
                        // The base handling runs first. Progress is then hidden on this path no
                        // matter what BaseSubscriber does with the response, so hideProgress may
                        // be called more than once per request.
                        super.onNext(shopBeanResponseBase);
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * The six arguments go to the service unchanged and in the same order.
     */
    public void convertHeadwear(int headwearId,int frogCoinNum,boolean isUse,boolean isExchangeable,int giftScore,int validDay){
        // Progress is shown before the request starts, and every result path below hides it again.
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance().getService(ServiceApi.class).convertHeadwear(headwearId, frogCoinNum, isUse, isExchangeable, giftScore, validDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase response) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().convertHeadwear(response);
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase base) {
                        // Mirrors shopHeadwear: progress is hidden after the base handling,
                        // whatever BaseSubscriber does with the response.
                        super.onNext(base);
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
