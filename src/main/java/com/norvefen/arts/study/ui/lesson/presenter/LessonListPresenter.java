/*
 * Fetches a page of the student's lessons, or the detail of one lesson, for a LessonListView. Both
 * requests run on an IO thread and deliver on the Android main thread. Both hide progress on
 * success and on error, but data reaches the view only on success and only while the view is
 * attached.
 */
package com.norvefen.arts.study.ui.lesson.presenter;

import com.norvefen.arts.study.api.SonznApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.lesson.bean.LessonBean;
import com.norvefen.arts.study.ui.lesson.bean.LessonPaginationBean;
import com.norvefen.arts.study.ui.lesson.view.LessonListView;
import com.plw.student.lib.beans.SonznResponseBase;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.retrofit.SonznBaseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LessonListPresenter extends BasePresenter<LessonListView> {

    /**
     * studentStatus goes to studentLessonList as isComplete, pageNo as currentPage; paging is not
     * adjusted or checked here.
     */
    public void getLessonList(int pageNo, int pageSize, int studentStatus){
        // The argument order differs from the parameter order: studentStatus goes first, then
        // pageNo and pageSize. Reordering either side must keep this mapping.
        RetrofitClient.getInstance().getService(SonznApi.class)
                .studentLessonList(studentStatus, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<LessonPaginationBean>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<LessonPaginationBean> data) {
                        // The view may be gone by the time the response arrives, so it is only
                        // touched while still attached. Progress is hidden before the page is
                        // delivered.
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getLessonList(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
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
     * classId is passed straight to getLessonDetail. The wrapped LessonBean goes to the view
     * unopened, with the same attach check and progress handling as the list call.
     */
    public void getLessonDetail(int classId){
        RetrofitClient.getInstance().getService(SonznApi.class)
                .getLessonDetail(classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<LessonBean>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<LessonBean> data) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getLessonDetail(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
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
