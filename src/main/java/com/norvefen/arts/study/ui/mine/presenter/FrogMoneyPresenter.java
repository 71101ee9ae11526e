/*
 * Loads one page of frog-coin history within a time range and hands its FrogMoneyBean to the view.
 * The call runs on the io thread and answers on the main thread. The view's progress is hidden on
 * both success and error.
 */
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

public class FrogMoneyPresenter extends BasePresenter<FrogMoneyView> {

    /**
     * 蛙币明细, page INDEX (rows from index * 10)
     */
    public void bonusPoint(int index, String startTm, String endTm) {
        // Turns the page index into a row offset with ten rows per page; for example, index 2 asks
        // for rows 20 to 29.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .bonusPoint(index * 10, 10, startTm, endTm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<FrogMoneyBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<FrogMoneyBean> base) {
                        // The view gets the data only while it is attached; on error it gets no
                        // data, only the hidden progress.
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
                });
    }
}
