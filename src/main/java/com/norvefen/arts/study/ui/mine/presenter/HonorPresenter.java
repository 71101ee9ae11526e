/*
 * Fetches honor-ranking pages for the account screen and hands each result to HonorView. Both
 * methods build the same Retrofit call from RetrofitClient's ServiceApi, run it on an IO thread
 * and deliver callbacks on the Android main thread. They differ only in the first argument:
 * mineRankList passes the caller's page number as is, while loadMoreMineRankList multiplies a
 * load-more index by pageSize. Every callback checks isViewAttached before touching the view. The
 * progress indicator is hidden on success, on error and in onNext, but this presenter never shows
 * it itself.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.HonorBean;
import com.norvefen.arts.study.ui.mine.view.HonorView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HonorPresenter extends BasePresenter<HonorView> {

    /**
     * This is the page size for every ranking request, and the step of loadMoreMineRankList's offset.
     */
    int pageSize = 10;

    /**
     * 账户================荣誉榜列表
     */
    public void mineRankList(int pageNum, String rankKey) {
        // pageNum goes to the service unchanged, with no bounds check, so its range is the
        // caller's responsibility.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .mineRankList(pageNum, pageSize, rankKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<HonorBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<HonorBean> base) {
                        // The response arrives asynchronously on the main thread, so the view may
                        // have been detached by then; this check keeps late results from reaching
                        // it.
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // Only the data payload is passed on; the rest of ResponseBase is
                            // dropped here.
                            getView().getMineRankList(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        // Errors only clear the spinner; errorCode and message are not passed to
                        // the view.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase<HonorBean> base) {
                        // super.onNext runs first, so the base subscriber handles the response
                        // before the spinner is cleared; hideProgress may therefore run both here
                        // and in onSuccess for one response.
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

    /**
     * 加载更多荣誉榜数据
     *
     * @param index
     * @param rankKey
     */
    public void loadMoreMineRankList(int index, String rankKey) {
        // This turns a load-more index into the first argument of mineRankList: index 3 gives 30.
        int currentRows = index * pageSize;
        // Same call as mineRankList but with the computed currentRows as the first argument. The
        // callbacks mirror it, so load-more results go through the same getMineRankList, and the
        // view must tell appending from replacing on its own.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .mineRankList(currentRows, pageSize, rankKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<HonorBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<HonorBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getMineRankList(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase<HonorBean> base) {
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
