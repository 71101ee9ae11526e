/*
 * Runs four independent requests for a course-work screen and reports each result to the attached
 * CourseWorkView: the course's homework, marking homework as done, the student's latest open
 * course, and a config lookup. Every request subscribes on the IO scheduler and observes on the
 * Android main thread, and each callback checks isViewAttached() before touching the view. Only
 * the homework-marking and open-course calls show and hide progress. Only the open-course call
 * reports failures to the view; the other error handlers are empty.
 */
package com.norvefen.arts.study.ui.course.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.course.bean.CourseWorkBean;
import com.norvefen.arts.study.ui.course.view.CourseWorkView;
import com.plw.student.lib.beans.ConfigBean;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseWorkPresenter extends BasePresenter<CourseWorkView> {


    /**
     * 课程作业
     *
     * @param courseId
     */
    public void courseWork(int courseId) {
        // No progress is shown and failures are dropped, so on error the view simply gets no
        // callback.
        RetrofitClient.getInstance().getService(ServiceApi.class).courseWork(courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<CourseWorkBean>>() {
                    @Override
                    protected void onError(String code, String message) {

                    }

                    @Override
                    protected void onSuccess(ResponseBase<CourseWorkBean> courseWorkBeanResponseBase) {
                        if (isViewAttached()) {
                            // Only getData() reaches the view; the rest of the response is
                            // discarded.
                            getView().getCourseWork(courseWorkBeanResponseBase.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 标记课程作业
     *
     * @param id
     */
    public void homeworkNewv(int id) {
        if (isViewAttached()) {
            // Shown before subscribing; the onError, onSuccess and onNext handlers below each hide
            // it.
            getView().showProgress();
        }
        // The first argument is always 0; only the homework id comes from the caller.
        RetrofitClient.getInstance().getService(ServiceApi.class).homeworkNewv(0, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onError(String code, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }

                    }

                    @Override
                    protected void onSuccess(ResponseBase responseBase) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // Unlike the other callbacks in this class, the whole ResponseBase is
                            // passed, so the view gets the wrapper rather than just its data.
                            getView().workComplete(responseBase);
                        }

                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        super.onNext(responseBase);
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
     * 查询坚守课
     *
     * @param student_id
     * @param course_id
     */
    public void findLastByStudentId(String student_id, int course_id) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // Obtains the service through getServiceApi() rather than getService(ServiceApi.class),
        // unlike the two methods above.
        RetrofitClient.getInstance().getServiceApi().OpenCourse(student_id, course_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<CountDownBean>>() {
                    @Override
                    protected void onError(String code, String message) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            // The only path in this class that forwards the error code and message
                            // to the view, after hiding progress.
                            getView().onError(code, message);
                        }
                    }

                    @Override
                    protected void onSuccess(ResponseBase<CountDownBean> responseBase) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getLastByStudentId(responseBase.getData());
                        }

                    }

                    // Declared with the raw ResponseBase type; it runs the base handling first,
                    // then hides progress.
                    @Override
                    public void onNext(ResponseBase responseBase) {
                        super.onNext(responseBase);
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
     * 配置
     */
    public void ConfigPlwConfig() {
        // The result goes to getConfigTime; failures are ignored and no progress is shown.
        RetrofitClient.getInstance().getServiceApi().ConfigPlwConfig()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<ConfigBean>>() {
                    @Override
                    protected void onError(String code, String message) {

                    }

                    @Override
                    protected void onSuccess(ResponseBase<ConfigBean> configBeanResponseBase) {
                        if (isViewAttached()) {
                            getView().getConfigTime(configBeanResponseBase.getData());
                        }
                    }

                    // Adds nothing beyond the base handling.
                    @Override
                    public void onNext(ResponseBase responseBase) {
                        super.onNext(responseBase);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
