/*
 * Fetches a student's course list from the courseStudent endpoint and hands it to the attached
 * CourseView, running each request on the IO scheduler with callbacks on the Android main thread.
 * Both methods send pageSize as the page length and report to the same view method, so the view
 * cannot tell a first load from a load-more. They differ only in the first argument, which is
 * either page as given or a row offset derived from it.
 */
package com.norvefen.arts.study.ui.course.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.course.bean.CourseBean;
import com.norvefen.arts.study.ui.course.view.CourseView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CoursePresenter extends BasePresenter<CourseView> {
    /**
     * Rows per request, and also the multiplier for the load-more offset.
     */
    int pageSize = 10;

    /**
     * 课程
     * @param page
     * @param studentId
     */
    public void getCourseStudent(int page, String studentId) {
        // No progress is shown here; the callbacks only hide it.
        RetrofitClient.getInstance().getService(ServiceApi.class).courseStudent(page, pageSize, studentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<CourseBean>>() {
                    @Override
                    protected void onError(String code, String message) {
                        // Each view call is guarded because the response arrives later and the
                        // screen may have been detached by then.
                        if (isViewAttached()){
                            getView().hideProgress();
                        }
                    }


                    @Override
                    protected void onSuccess(ResponseBase<CourseBean> courseBeanResponseBase) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // Only the data payload reaches the view, not the response wrapper.
                            getView().getCourseStudent(courseBeanResponseBase.getData());
                        }
                    }

                    @Override
                    public void onNext(ResponseBase<CourseBean> courseBeanResponseBase) {
                        // Base handling runs first, then progress is hidden regardless of what
                        // that handling did.
                        super.onNext(courseBeanResponseBase);
                        if (isViewAttached()){
                            getView().hideProgress();
                        }

                    }

                    // Empty: completion triggers nothing.
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 分页查询课程
     *
     * @param page
     * @param studentId
     */
    public void getLoadMoreCourseStudent(int page, String studentId) {
        // Turns the page number into a row offset: page 2 with pageSize 10 sends 20 as the first
        // argument.
        int currentRows = page * pageSize;
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .courseStudent(currentRows, pageSize, studentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<CourseBean>>() {
                    @Override
                    protected void onError(String code, String message) {
                        if (isViewAttached()){
                            getView().hideProgress();
                        }
                    }


                    @Override
                    protected void onSuccess(ResponseBase<CourseBean> courseBeanResponseBase) {
                        if (isViewAttached()){
                            getView().hideProgress();
                            getView().getCourseStudent(courseBeanResponseBase.getData());
                        }

                    }

                    @Override
                    public void onNext(ResponseBase<CourseBean> courseBeanResponseBase) {
                        super.onNext(courseBeanResponseBase);
                        if (isViewAttached()){
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
