/*
 * Loads pages of feedback types for a given feedbackType and passes them to IssueTypeView.
 * complainType sends the caller's page number directly, while loadMoreComplainType sends index
 * times pageSize. Both run the request on an IO thread, observe on the main thread and report
 * through getComplainType. Errors and completion are ignored, and no progress indicator is shown
 * or hidden.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.IssueTypeBean;
import com.norvefen.arts.study.ui.mine.view.IssueTypeView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见类型控制器
 */
public class IssueTypePresenter extends BasePresenter<IssueTypeView> {

    /**
     * Page size sent with both requests and the multiplier for loadMoreComplainType's index; it is
     * package-private and non-final, so code in this package can change both at once.
     */
    int pageSize = 10;

    /**
     * pageNum and feedbackType are forwarded unchanged; no range checks are made here.
     */
    public void complainType(int pageNum, int feedbackType) {
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .complainType(pageNum, pageSize, feedbackType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<IssueTypeBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<IssueTypeBean> base) {
                        if (isViewAttached()) {
                            // Checked on the main thread because the response may land after the
                            // view is detached; only the data payload goes to the view.
                            getView().getComplainType(base.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Failures are swallowed: the view gets no callback, so any loading state it
                    // keeps stays as it is.
                    @Override
                    protected void onError(String errorCode, String message) {

                    }
                });
    }

    /**
     * 加载更多
     *
     * @param index
     */
    public void loadMoreComplainType(int index, int feedbackType) {
        // With pageSize at 10, index 2 gives 20 as the first argument of complainType.
        int pageNum = index * pageSize;
        // Identical to complainType apart from the computed first argument; results arrive through
        // the same getComplainType.
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .complainType(pageNum, pageSize, feedbackType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<IssueTypeBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<IssueTypeBean> base) {
                        if (isViewAttached()) {
                            getView().getComplainType(base.getData());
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
