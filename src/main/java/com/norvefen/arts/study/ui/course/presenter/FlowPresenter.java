/*
 * Loads the flow data for one course and hands its data payload to the attached FlowView. The
 * request runs on the IO scheduler with callbacks on the Android main thread. No progress is shown
 * and errors are dropped, so on failure the view gets no callback.
 */
package com.norvefen.arts.study.ui.course.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.course.bean.FlowBean;
import com.norvefen.arts.study.ui.course.view.FlowView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FlowPresenter extends BasePresenter<FlowView> {


    /**
     * 课程流
     *
     * @param course_id
     */
    public void getCourseFlow(int course_id) {
        RetrofitClient.getInstance().getService(ServiceApi.class).courseStudentFlow(course_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<FlowBean>>() {
                    // Empty: a failed request leaves the view unchanged.
                    @Override
                    protected void onError(String code, String message) {

                    }

                    @Override
                    protected void onSuccess(ResponseBase<FlowBean> flowBeanResponseBase) {
                        if (isViewAttached()) {
                            // Reached only while a view is attached; the response wrapper is
                            // stripped down to getData().
                            getView().getCourseFlow(flowBeanResponseBase.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
