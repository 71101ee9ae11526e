/*
 * Serves the favourites screen with three requests: a page of favourite songs, deletion of one
 * favourite by its address, and the student's remaining lessons. Each runs on the IO thread and
 * answers on the main thread, and every callback first checks that the view is still attached.
 * Only the delete and the lesson lookup show and hide the progress dialog; the page load leaves it
 * alone. Errors from all three reach CollectView.onError.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;
import com.norvefen.arts.study.ui.mine.view.CollectView;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CollectPresenter extends BasePresenter<CollectView> {

    /**
     * 获取收藏的歌曲, page INDEX (rows from index * 10)
     */
    public void collectSongs(int index) {
        // The offset is index times ten and the size is ten: index 0 asks for rows 0 to 9, index 2
        // for rows 20 to 29.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .collectSongs(index * 10, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<CollectBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<CollectBean> base) {
                        if (isViewAttached()) {
                            // The data is handed on even when null, so getCollectSongs must allow
                            // for a missing page.
                            getView().getCollectSongs(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().onError(errorCode, message);
                        }
                    }
                });
    }

    /**
     * 删除收藏的歌曲 (URI: its delete address)
     */
    public void deleteCollect(String uri) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .favouritDelete(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase base) {
                        // Success only closes the dialog; nothing from the reply reaches the view.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            // The view receives the error while the dialog is still up; the dialog
                            // closes right after.
                            getView().onError(errorCode, message);
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * 查看当前学生剩余课时
     */
    public void findLastByStudentId(String studentId) {
        // The dialog goes up before the request so each outcome below can close it.
        if (isViewAttached()) {
            getView().showProgress();
        }
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .findLastByStudentId(studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<CountDownBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<CountDownBean> base) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // The CountDownBean is passed as received, null included, after the
                            // dialog has closed.
                            getView().getLastByStudentId(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().onError(errorCode, message);
                        }
                    }
                });
    }
}
