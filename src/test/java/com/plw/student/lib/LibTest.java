package com.plw.student.lib;

import com.norvefen.arts.study.TestSupport;
import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.ui.main.presenter.MineFragmentPresenter;
import com.norvefen.arts.study.ui.main.view.MineFragmentView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.retrofit.RetrofitClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Issue 2: a presenter gets its bean through RetrofitClient and BaseSubscriber; failures reach onError. */
@RunWith(RobolectricTestRunner.class)
public class LibTest {

    private SchoolServer server;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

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
        TestSupport.idleUntil(() -> got[0] != null, 5000);

        UserInfo.StudentInfoBean student = got[0].getStudentInfo();
        assertEquals("林小雨", student.getRealName());
        assertEquals("城东校区", student.getCampusName());
        assertEquals(500 - 120, student.getScore() - student.getCostScore());
        assertEquals(1, student.getBortherList().size());
        assertEquals(1002, student.getBortherList().get(0).getId());
        assertEquals("城西校区", student.getBortherList().get(0).getCampusName());
    }

    @Test
    public void serverErrorsAndFailedRequestsReachOnError() {
        server.logOut();
        assertEquals("401 登录已失效，请重新登录", userInfoError());

        String base = RetrofitClient.getBaseUrl();
        RetrofitClient.setBaseUrl(base + "missing/");
        try {
            assertEquals("404 服务器错误(404)", userInfoError());
        } finally {
            RetrofitClient.setBaseUrl(base);
        }
    }

    /** Asks for the user info (at once, on this thread) and gives "code message" from onError. */
    private static String userInfoError() {
        String[] error = new String[1];
        Object[] success = new Object[1];
        RetrofitClient.getInstance().getService(ServiceApi.class).getUserInfo()
                .subscribe(new BaseSubscriber<ResponseBase<UserInfo>>() {
                    @Override
                    protected void onSuccess(ResponseBase<UserInfo> response) {
                        success[0] = response;
                    }

                    @Override
                    protected void onError(String errorCode, String msg) {
                        error[0] = errorCode + " " + msg;
                    }
                });
        assertNull(success[0]);
        return error[0];
    }
}
