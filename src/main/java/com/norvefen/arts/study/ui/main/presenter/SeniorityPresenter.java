/*
 * Loads the monthly hero ranking one page at a time for a SeniorityFragmentView. The request runs
 * on the IO scheduler and reports on the main thread. This presenter never shows progress; it only
 * hides it, on success and on error alike.
 */
package com.norvefen.arts.study.ui.main.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.main.bean.SeniorityFragmentBean;
import com.norvefen.arts.study.ui.main.view.SeniorityFragmentView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SeniorityPresenter extends BasePresenter<SeniorityFragmentView> {

    /**
     * 英雄榜: page INDEX of the monthly ranking.
     */
    public void rankList(int index) {
        // The page index becomes a row offset with 10 rows a page, so index 0 asks for rows 0 to 9
        // and index 3 for rows 30 to 39. The "month" argument selects the monthly ranking.
        RetrofitClient.getInstance().getService(ServiceApi.class).rankList(index * 10, 10, "month")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<SeniorityFragmentBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<SeniorityFragmentBean> response) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getRankList(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
    }
}
