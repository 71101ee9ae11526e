/*
 * Loads the video list and records likes, views and shares for the current student. Every request
 * goes through send, which runs it on the IO scheduler and reacts on the main thread according to
 * a reply kind. LIST hands the page to the view, SHARE confirms a share, and NONE discards the
 * answer.
 */
package com.norvefen.arts.study.ui.master.presenter;

import android.text.TextUtils;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.master.bean.MasterListBean;
import com.norvefen.arts.study.ui.master.view.MasterView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.UserInstance;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the video list. Likes, views and shares are sent with vo.userType 1 (a student).
 */
public class MasterPresenter extends BasePresenter<MasterView> {

    /**
     * Rows per page. It is also the factor that turns loadMoreMasterList's page number into a row
     * offset.
     */
    int pageSize = 10;
    private static final int NONE = 0, LIST = 1, SHARE = 2;

    /**
     * 视频列表 from row page; video (1) is not sent, videoType and courseTypeId 0 stand for all.
     */
    public void masterList(int page, int searchType, String searchName, int video, int videoType, int courseTypeId) {
        ServiceApi api = api();
        // A course type id of 0 or below picks the overloads without courseTypeId, and a null or
        // empty search name picks those without searchName. That gives four combinations, and one
        // request is sent.
        boolean all = courseTypeId <= 0;
        send(TextUtils.isEmpty(searchName)
                ? all ? api.masterListNoSearchName(page, pageSize, searchType, videoType)
                : api.masterListNoSearchName(page, pageSize, searchType, videoType, courseTypeId)
                : all ? api.masterList(page, pageSize, searchType, searchName, videoType)
                : api.masterList(page, pageSize, searchType, searchName, videoType, courseTypeId), LIST);
    }

    /**
     * 视频列表, later pages: page counts pages.
     */
    public void loadMoreMasterList(int page, int searchType, String searchName, int video, int videoType, int courseTypeId) {
        // Page 2 becomes row offset 20, so masterList always receives an offset.
        masterList(page * pageSize, searchType, searchName, video, videoType, courseTypeId);
    }

    public void masterLike(int id, boolean state) {
        send(api().masterLike(studentId(), id, 1, state), NONE);
    }

    public void masterSave(int id) {
        send(api().masterSave(studentId(), id, 1), NONE);
    }

    public void masterShareSave(int id) {
        send(api().masterShareSave(studentId(), id, 1), SHARE);
    }

    /**
     * The raw reply type lets one subscriber serve every request. The cast for LIST holds because
     * only masterList sends with LIST.
     */
    private void send(Observable<? extends ResponseBase> request, final int reply) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase response) {
                        if (isViewAttached() && reply == LIST) {
                            getView().hideProgress();
                            getView().getMasterList((MasterListBean) response.getData());
                        } else if (isViewAttached() && reply == SHARE) {
                            getView().getShareSucceed();
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        // A failed list load still reaches the view, as null, so the view can end
                        // its loading state. Failed likes, views and shares are silent.
                        if (isViewAttached() && reply == LIST) {
                            getView().hideProgress();
                            getView().getMasterList(null);
                        }
                    }
                });
    }

    private static ServiceApi api() {
        return RetrofitClient.getInstance().getService(ServiceApi.class);
    }

    private int studentId() {
        // Needs a logged-in user with student info in UserInstance, because each getter's result
        // is used directly.
        return UserInstance.instance.getUserInfo().getStudentInfo().getId();
    }
}
