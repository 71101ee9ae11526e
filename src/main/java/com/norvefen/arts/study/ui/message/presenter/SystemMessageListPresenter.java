/*
 * Loads pages of messages for one message type id on an IO thread and hands each response, on the
 * main thread, to SystemMessageListView.getMessageTypeList. messageTypeList sends pageNo
 * unchanged, while loadmoreMessageTypeList sends pageNo multiplied by pageSize. Both use the same
 * view callback, so the view cannot tell a first page from a later one.
 */
package com.norvefen.arts.study.ui.message.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.message.bean.MessageListBean;
import com.norvefen.arts.study.ui.message.view.SystemMessageListView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SystemMessageListPresenter extends BasePresenter<SystemMessageListView> {

    /**
     * Rows asked for in each request; also the multiplier that loadmoreMessageTypeList applies to
     * pageNo.
     */
    int pageSize = 10;

    public void messageTypeList(int msgTypeId, int pageNo) {

        RetrofitClient.getInstance().getService(ServiceApi.class)
                .messageTypeList(msgTypeId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<MessageListBean>>() {
                    // Errors are not passed on; the view simply gets no callback for this request.
                    @Override
                    protected void onError(String errorCode, String message) {

                    }

                    @Override
                    protected void onSuccess(ResponseBase<MessageListBean> base) {
                        // Delivers the page only while the view is still attached.
                        if (isViewAttached()) {
                            getView().getMessageTypeList(base.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void loadmoreMessageTypeList(int msgTypeId, int pageNo) {

        RetrofitClient.getInstance().getService(ServiceApi.class)
                .messageTypeList(msgTypeId, pageNo * pageSize, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<MessageListBean>>() {
                    // As with the first page, a failed load reaches no view callback.
                    @Override
                    protected void onError(String errorCode, String message) {

                    }

                    @Override
                    protected void onSuccess(ResponseBase<MessageListBean> base) {
                        if (isViewAttached()) {
                            getView().getMessageTypeList(base.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
