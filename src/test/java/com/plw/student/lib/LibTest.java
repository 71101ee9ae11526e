package com.plw.student.lib;

import com.norvefen.arts.study.TestSupport;
import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.ui.main.presenter.MineFragmentPresenter;
import com.norvefen.arts.study.ui.main.view.MineFragmentView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Issue 2: a presenter gets its bean through RetrofitClient and BaseSubscriber; failures reach onError. */
public class LibTest extends TestSupport {

    @Test
    public void presenterHandsTheServersUserInfoToItsView() {
        UserInfo[] got = new UserInfo[1];
        MineFragmentPresenter presenter = new MineFragmentPresenter();
        presenter.attachView(new MineFragmentView() {
            public void getUserInfo(UserInfo info) { got[0] = info; }
            public void getLoginSucceed(UserInfo info) { }
            public void showProgress() { }
            public void hideProgress() { }
        });
        presenter.getUserInfo();
        idleUntil(() -> got[0] != null, 5000);
        UserInfo.StudentInfoBean student = got[0].getStudentInfo();
        assertEquals("林小雨", student.getRealName());
        assertEquals(500 - 120, student.getScore() - student.getCostScore());
        assertEquals("城西校区", student.getBortherList().get(0).getCampusName());
    }

    @Test
    public void serverErrorsAndFailedRequestsReachOnError() {
        school.logOut();
        assertEquals("401 登录已失效，请重新登录", userInfoError());
        // the application sets the address afresh for the next test
        RetrofitClient.setBaseUrl(RetrofitClient.getBaseUrl() + "missing/");
        assertEquals("404 服务器错误(404)", userInfoError());
    }

    /** "code message" from onError, got at once on this thread. */
    private static String userInfoError() {
        String[] error = {"no error"};
        RetrofitClient.getInstance().getService(ServiceApi.class).getUserInfo()
                .subscribe(new BaseSubscriber<ResponseBase<UserInfo>>() {
                    protected void onSuccess(ResponseBase<UserInfo> response) { }
                    protected void onError(String errorCode, String msg) { error[0] = errorCode + " " + msg; }
                });
        return error[0];
    }
}
