/*
 * Fetches the message type summary on an IO thread and delivers it on the main thread to the
 * attached MessageView through getMessageType.
 */
package com.norvefen.arts.study.ui.message.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.message.bean.MessageBean;
import com.norvefen.arts.study.ui.message.view.MessageView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<MessageView> {




    public void messageType() {

        RetrofitClient.getInstance().getService(ServiceApi.class)
                .messageType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<MessageBean>>() {
                    // Failures are dropped: the view gets no callback, so it keeps whatever it
                    // showed before.
                    @Override
                    protected void onError(String errorCode, String message) {

                    }

                    @Override
                    protected void onSuccess(ResponseBase<MessageBean> base) {
                        // Skips delivery when the view detached before the response arrived, so a
                        // closed screen is not touched.
                        if(isViewAttached()){
                            getView().getMessageType(base.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }





}
