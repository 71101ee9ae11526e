package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.FrogMoneyBean;
import com.norvefen.arts.study.ui.mine.view.FrogMoneyView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the student's frog coin records between two days. Both methods deliver to getBonusPoint;
 * every outcome ends with hideProgress.
 */
public class FrogMoneyPresenter extends BasePresenter<FrogMoneyView> {

    int pageSize = 10;

    /**
     * 蛙币明细
     */
    public void bonusPoint(int pageNum, String startTm, String endTm) {
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .bonusPoint(pageNum, pageSize, startTm, endTm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<FrogMoneyBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<FrogMoneyBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getBonusPoint(base.getData());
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
     * 加载更多蛙币明细
     *
     * @param index
     */
    public void loadMoreBonusPoint(int index, String startTm, String endTm) {
        // Index 1 gives 10 and index 3 gives 30.
        int pageNum = index * 10;
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .bonusPoint(pageNum, pageSize, startTm, endTm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<FrogMoneyBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<FrogMoneyBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getBonusPoint(base.getData());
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
