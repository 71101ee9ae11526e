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
 * Presenter of the video list: pages, likes, view and share counts.
 */
public class MasterPresenter extends BasePresenter<MasterView> {

    int pageSize = 10;

    /**
     * vo.userType sent with likes, views and shares: the user is a student.
     */
    private static final int USER_TYPE_STUDENT = 1;

    /**
     * 视频列表, first page: page goes to the service unchanged.
     *
     * @param video        1 for the video list, the only list the screen asks for; not sent
     * @param videoType    kind of video (vo.type), 0 for all
     * @param courseTypeId course type, 0 for all
     */
    public void masterList(int page, int searchType, String searchName, int video, int videoType, int courseTypeId) {
        requestList(page, searchType, searchName, video, videoType, courseTypeId);
    }

    /**
     * 视频列表, later pages: page counts pages, so the first row is page * pageSize.
     */
    public void loadMoreMasterList(int page, int searchType, String searchName, int video, int videoType, int courseTypeId) {
        requestList(page * pageSize, searchType, searchName, video, videoType, courseTypeId);
    }

    private void requestList(int currentRows, int searchType, String searchName, int video, int videoType, int courseTypeId) {
        ServiceApi api = RetrofitClient.getInstance().getService(ServiceApi.class);
        Observable<ResponseBase<MasterListBean>> request;
        if (TextUtils.isEmpty(searchName)) {
            request = courseTypeId > 0
                    ? api.masterListNoSearchName(currentRows, pageSize, searchType, videoType, courseTypeId)
                    : api.masterListNoSearchName(currentRows, pageSize, searchType, videoType);
        } else {
            request = courseTypeId > 0
                    ? api.masterList(currentRows, pageSize, searchType, searchName, videoType, courseTypeId)
                    : api.masterList(currentRows, pageSize, searchType, searchName, videoType);
        }
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<MasterListBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<MasterListBean> response) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getMasterList(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        // The view still stops its refresh indicators.
                        if (isViewAttached()) {
                            getView().hideProgress();
                            getView().getMasterList(null);
                        }
                    }
                });
    }

    /**
     * 点赞 (state true) or 取消点赞 (state false).
     */
    public void masterLike(int id, boolean state) {
        RetrofitClient.getInstance().getService(ServiceApi.class).masterLike(studentId(), id, USER_TYPE_STUDENT, state)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase response) {

                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 查看次数
     */
    public void masterSave(int id) {
        RetrofitClient.getInstance().getService(ServiceApi.class).masterSave(studentId(), id, USER_TYPE_STUDENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase response) {

                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 分享次数; the view raises the shown count once the server counted it.
     */
    public void masterShareSave(int id) {
        RetrofitClient.getInstance().getService(ServiceApi.class).masterShareSave(studentId(), id, USER_TYPE_STUDENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase>() {
                    @Override
                    protected void onSuccess(ResponseBase response) {
                        if (isViewAttached()) {
                            getView().getShareSucceed();
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    private int studentId() {
        return UserInstance.instance.getUserInfo().getStudentInfo().getId();
    }
}
