/*
 * Drives the account screen's lists of purchased or saved records and of the user's own works,
 * plus record deletion and work details. Each list has a refresh method that passes a page number
 * straight through and a load-more method that sends index times pageSize. Both methods of a pair
 * share one view callback, so the view decides whether to append. Every request runs on an IO
 * thread and reports on the main thread, touching RecordWorkView only while it is attached. List
 * failures call onLoadError, deletion only manages progress, and the detail request ignores
 * errors.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;
import com.norvefen.arts.study.ui.mine.view.RecordWorkView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecordWorkPresenter extends BasePresenter<RecordWorkView> {


    /**
     * Rows requested per page for both lists, and the step for converting a load-more index; it is
     * package-private and non-final.
     */
    int pageSize = 10;

    /**
     * 账户================已购买或保存的作品
     */
    public void refreshRecord(int pageNum) {
        // pageNum is sent unchanged alongside pageSize; its range is the caller's concern.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .fileUserRecord(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<CollectBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<CollectBean> base) {
                        if (isViewAttached()) {
                            // Only the data payload goes to the view, through the same callback
                            // that loadMoreRecord uses.
                            getView().getCollectSongs(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            // Failures are reported through onLoadError, but without errorCode or
                            // message.
                            getView().onLoadError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 加载更多已购买或保存的作品
     *
     * @param index
     */
    public void loadMoreRecord(int index) {
        // Example: index 4 with pageSize 10 sends 40 as the first argument, where refreshRecord
        // would send its pageNum as given.
        int pageNum = index * pageSize;
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .fileUserRecord(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<CollectBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<CollectBean> base) {
                        if (isViewAttached()) {
                            getView().getCollectSongs(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().onLoadError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 删除收藏的歌曲
     *
     * @param uri
     */
    public void deleteRecord(String uri) {
        // Progress is shown first; onSuccess, onError and onNext below each hide it.
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .userRecordDelete(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {
                        if (isViewAttached()) {
                            // Success only clears the spinner; the view is not told which record
                            // was removed, so any list update has to be triggered elsewhere.
                            getView().hideProgress();
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase base) {
                        // super.onNext runs first, then the spinner is cleared, which may repeat
                        // the hide already done in onSuccess.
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
     * 账户->（我的）作品列表
     *
     * @param pageNum
     */
    public void getWorkList(int pageNum) {
        // Unlike deleteRecord, this method does not show progress, yet its callbacks hide it,
        // clearing any indicator the view showed before calling.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .getWorkList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<WorkBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<WorkBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().onLoadWorksSuccess(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            // On error only onLoadError is called, not hideProgress, so any
                            // indicator must be cleared by the view's own error handling.
                            getView().onLoadError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase base) {
                        // super.onNext runs first, then progress is hidden, possibly again after
                        // onSuccess.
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
     * 上拉加载我的作品
     *
     * @param index
     */
    public void loadMoreWorkList(int index) {
        // Same conversion as loadMoreRecord: index 2 sends 20, and the results come back through
        // onLoadWorksSuccess just like getWorkList's.
        int pageNum = index * pageSize;
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .getWorkList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<WorkBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<WorkBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().onLoadWorksSuccess(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().onLoadError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBase base) {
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
     * 作品详情
     */
    public void getHomeWrokDetais(int itemsArticleId, boolean isQuote, int shareCode) {
        // isQuote and shareCode are forwarded unchanged with the article id. No progress is shown
        // and errors are dropped, so on failure getWorkDetails is never called.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .homeWorkDetails(itemsArticleId, isQuote, shareCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<WorkDetailsBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<WorkDetailsBean> base) {
                        if (isViewAttached()) {
                            getView().getWorkDetails(base.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onError(String errorCode, String message) {

                    }
                });
    }
}
