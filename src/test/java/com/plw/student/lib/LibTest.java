/*
 * Checks the network layer without any activity. PersonagePresenter runs with a view that only
 * keeps the bean it is given. ServiceApi.getUserInfo is subscribed to directly with a
 * BaseSubscriber that records the code and message passed to onError.
 */
package com.plw.student.lib;

import com.norvefen.arts.study.TestSupport;
import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.ui.mine.bean.PersonageBean;
import com.norvefen.arts.study.ui.mine.presenter.PersonagePresenter;
import com.norvefen.arts.study.ui.mine.view.PersonageView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A presenter gets its bean through RetrofitClient and BaseSubscriber; failures reach onError. */
public class LibTest extends TestSupport {

    @Test
    public void presenterHandsTheServersStudentToItsView() {
        // A one-slot array lets the anonymous view store the bean from inside its method.
        PersonageBean[] got = new PersonageBean[1];
        PersonagePresenter presenter = new PersonagePresenter();
        presenter.attachView(new PersonageView() {
            public void getStudentInfo(PersonageBean bean) { got[0] = bean; }
            public void getHeadUpload(ResponseBase results) { }
            public void showProgress() { }
            public void hideProgress() { }
        });
        presenter.checkStudentInfo();
        // Waits, running the main looper, until the view has been given a bean.
        idleUntil(() -> got[0] != null, 5000);
        assertEquals("林小雨", got[0].getEntity().getRealName());
        assertEquals("13800001001", got[0].getEntity().getPhone());
    }

    @Test
    public void serverErrorsAndFailedRequestsReachOnError() {
        // After logging out on the server, its next user-info call fails with 401, which
        // BaseSubscriber passes to onError with its message.
        school.logOut();
        assertEquals("401 登录已失效，请重新登录", userInfoError());
        // the application sets the address afresh for the next test
        RetrofitClient.setBaseUrl(RetrofitClient.getBaseUrl() + "missing/");
        assertEquals("404 服务器错误(404)", userInfoError());
    }

    /** "code message" from onError, got at once on this thread. */
    private static String userInfoError() {
        // The preset text stays if no callback ran, so a request that has not finished shows up as
        // a mismatch instead of a null.
        String[] error = {"no error"};
        RetrofitClient.getInstance().getService(ServiceApi.class).getUserInfo()
                .subscribe(new BaseSubscriber<ResponseBase<UserInfo>>() {
                    protected void onSuccess(ResponseBase<UserInfo> response) { }
                    protected void onError(String errorCode, String msg) { error[0] = errorCode + " " + msg; }
                });
        return error[0];
    }
}
