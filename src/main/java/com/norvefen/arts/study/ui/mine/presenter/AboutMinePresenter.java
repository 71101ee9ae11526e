/*
 * Fetches the released versions for the about screen and passes them to
 * AboutMineView.getVersionManager. The request runs on an IO thread and the result arrives on the
 * main thread. No progress dialog is shown or hidden, and failures are dropped.
 */
package com.norvefen.arts.study.ui.mine.presenter;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.mine.bean.VersionBean;
import com.norvefen.arts.study.ui.mine.view.AboutMineView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutMinePresenter extends BasePresenter<AboutMineView> {

    /**
     * The number of rows asked for in one request, starting from 0.
     */
    int pageSize = 10;
    /** This app's release type in the version list. */
    int versionType = 1;

    /**
     * 获取版本信息, newest first; on error the row keeps its installed-version text.
     */
    public void versionManager() {
        RetrofitClient.getInstance().getService(ServiceApi.class)
                .versionManager(0, pageSize, versionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ResponseBase<VersionBean>>() {
                    @Override
                    protected void onSuccess(ResponseBase<VersionBean> base) {
                        // A reply without data, or one arriving after the view has detached, is
                        // ignored.
                        if (isViewAttached() && base.getData() != null) {
                            getView().getVersionManager(base.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                    }
                });
    }
}
