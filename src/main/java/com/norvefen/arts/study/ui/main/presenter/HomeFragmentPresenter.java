package com.norvefen.arts.study.ui.main.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.main.bean.ResponseHomeBanner;
import com.norvefen.arts.study.ui.main.bean.ResponseMessageRead;
import com.norvefen.arts.study.ui.main.view.HomeFragmentView;
import com.norvefen.arts.study.ui.mine.bean.VersionBean;
import com.plw.student.lib.beans.HomeCourseBean;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.UserInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Presenter of the home tab: banners, unread count, user info, versions, home course ids and the
 * push id upload. Failures are dropped, so the view keeps what it shows.
 */
public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {

    /**
     * vo.type of the version list: versions of the Android student app.
     */
    private static final int VERSION_TYPE_ANDROID = 1;

    /**
     * 首页轮播图
     */
    public void getHomeBanner(int state, int type) {
        RetrofitClient.getInstance().getService(ServiceApi.class).homeBanner(state, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<ResponseHomeBanner>>() {
                    @Override
                    protected void onSuccess(ResponseBase<ResponseHomeBanner> response) {
                        if (isViewAttached()) {
                            getView().getHomeBanner(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 个人信息
     */
    public void getUserInfo() {
        RetrofitClient.getInstance().getService(ServiceApi.class).getUserInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<UserInfo>>() {
                    @Override
                    protected void onSuccess(ResponseBase<UserInfo> response) {
                        // kept for the screens that read the student (video list, shop)
                        if (response.getData() != null) {
                            UserInstance.instance.updateUserInfo(response.getData());
                        }
                        if (isViewAttached() && response.getData() != null) {
                            getView().getUserInfo(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 未读消息数
     */
    public void getMessageNum(Long receiverTypeId) {
        RetrofitClient.getInstance().getService(ServiceApi.class).findUnReadCount(receiverTypeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<ResponseMessageRead>>() {
                    @Override
                    protected void onSuccess(ResponseBase<ResponseMessageRead> response) {
                        if (isViewAttached() && response.getData() != null) {
                            getView().getMessageNum(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 版本信息: the newest version comes first, so one row is enough.
     */
    public void versionManager() {
        RetrofitClient.getInstance().getService(ServiceApi.class).versionManager(0, 1, VERSION_TYPE_ANDROID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<VersionBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<VersionBean> response) {
                        if (isViewAttached() && response.getData() != null
                                && response.getData().getPagination() != null) {
                            getView().getVersionManager(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 首页课程体系
     */
    public void getHomeCourseId() {
        RetrofitClient.getInstance().getServiceApi().findHomeCourse()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<HomeCourseBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<HomeCourseBean> response) {
                        if (isViewAttached()) {
                            getView().getHomeCourseId(response.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * 修改个人信息 (the push registration id); the view waits for no answer.
     */
    public void updateForApp(Map<String, String> map) {
        RetrofitClient.getInstance().getService(ServiceApi.class).updateForApp(map)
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
}
