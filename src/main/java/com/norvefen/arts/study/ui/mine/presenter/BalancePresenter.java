/*
 * Loads the student's expense records for a date range and hands them to
 * BalanceView.getStudentExpense. The request runs on the IO thread and answers on the main thread.
 * The progress dialog is hidden on both outcomes but never shown here, so the view shows it before
 * calling studentExpense.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.BalanceBean;
import com.norvefen.arts.study.ui.mine.view.BalanceView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BalancePresenter extends BasePresenter<BalanceView> {

    /**
     * 课时金币消费记录: every expense between the two dates.
     */
    public void studentExpense(String startTm, String endTm) {
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .studentExpense(startTm, endTm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<BalanceBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<BalanceBean> base) {
                        // The view check keeps a late reply from touching a closed screen; in that
                        // case neither the hide nor the data is delivered.
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // The data is passed on as received, so getStudentExpense must handle
                            // a null body.
                            getView().getStudentExpense(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        // An error only closes the dialog; the view gets no message and keeps what
                        // it showed before.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
    }
}
