package com.norvefen.arts.study;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.app.MyApplication;
import com.norvefen.arts.study.ui.course.activity.CourseActivity;
import com.norvefen.arts.study.ui.home.activity.HomeBannerWebActivity;
import com.norvefen.arts.study.ui.home.activity.StudyReportActivity;
import com.norvefen.arts.study.ui.home.activity.WorkActivity;
import com.norvefen.arts.study.ui.lesson.activity.LessonListActivity;
import com.norvefen.arts.study.ui.login.bean.UpgradeBean;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.main.activity.SeniorityActivity;
import com.norvefen.arts.study.ui.main.bean.ResponseHomeBanner;
import com.norvefen.arts.study.ui.main.fragment.HomeFragment;
import com.norvefen.arts.study.ui.master.MasterActivity;
import com.norvefen.arts.study.ui.message.activity.MessageActivity;
import com.norvefen.arts.study.ui.message.bean.MessageBean;
import com.norvefen.arts.study.ui.mine.activity.CollectActivity;
import com.norvefen.arts.study.ui.mine.activity.RecordWorkActivity;
import com.norvefen.arts.study.ui.shop.activity.ShopActivity;
import com.norvefen.arts.study.utils.SharePCach;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.LibObjectPool;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-7: the Home tab of MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static final String MASTER = "com.norvefen.arts.study.action.MASTER";

    private SchoolServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
        MyApplication.isVersionDia = false;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannersOpenTheirPageOrModuleAndToastWithoutPermission() {
        start();
        ViewPager pager = main.findViewById(R.id.bannerViewPager);
        TestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5, 5000);

        // banner 2: urlState 2, its page in HomeBannerWebActivity
        clickBanner(pager, 1);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeBannerWebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertEquals(server.baseUrl() + "advertising/Banner_page?id=2", url);
        HomeBannerWebActivity page = Robolectric.buildActivity(HomeBannerWebActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.mBanner_webView)).getLastLoadedUrl());

        // banner 3: module 3 with params, the course type's list titled with the group
        clickBanner(pager, 2);
        Intent module = shadowOf(main).getNextStartedActivity();
        assertEquals(MASTER, module.getAction());
        assertEquals(5, module.getIntExtra("courseTypeId", -1));
        assertEquals("钢琴考级曲目", module.getStringExtra("courseTitle"));

        // banner 4: permitted at another campus only
        clickBanner(pager, 3);
        assertEquals("您暂无权限查看该教材，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // banner 5: module 1, every course type
        clickBanner(pager, 4);
        module = shadowOf(main).getNextStartedActivity();
        assertEquals(0, module.getIntExtra("courseTypeId", -1));
        assertFalse(module.hasExtra("courseTitle"));
    }

    @Test
    public void bannerParamsThatAreNotJsonOpenNothing() {
        start();
        HomeFragment home = fragment(HomeFragment.class);
        ViewPager pager = main.findViewById(R.id.bannerViewPager);
        TestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5, 5000);

        ResponseHomeBanner banners = new ResponseHomeBanner();
        banners.setListAll(Arrays.asList(moduleBanner("3", "typeId=5"),
                moduleBanner("5", "{\"typeId\":6,\"bookId\":8,\"bookName\":\"小提琴教程\"}")));
        home.getHomeBanner(banners);
        shadowOf(Looper.getMainLooper()).idle();

        clickBanner(pager, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        // module 5: the book's list through openStudentMoreSongActivity
        clickBanner(pager, 1);
        Intent book = shadowOf(main).getNextStartedActivity();
        assertEquals(MASTER, book.getAction());
        assertEquals(6, book.getIntExtra("courseTypeId", -1));
        assertEquals("小提琴教程", book.getStringExtra("courseTitle"));
    }

    @Test
    public void unreadBadgeFollowsTheServerWhenTheTabIsShownAgain() {
        start();
        View yes = main.findViewById(R.id.mHome_message_yes_img);
        View plain = main.findViewById(R.id.mHome_message_img);
        TestSupport.idleUntil(() -> yes.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, plain.getVisibility());

        // the student reads every message (what the message screen asks for)
        for (MessageBean.ResultListBean type : api().messageType().blockingFirst().getData().getResultList()) {
            api().messageTypeList(type.getMsgTypeId(), 0, 100).blockingFirst();
        }
        TestSupport.click(main.findViewById(R.id.mSeniority));
        TestSupport.click(main.findViewById(R.id.mHome));
        TestSupport.idleUntil(() -> plain.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, yes.getVisibility());
    }

    @Test
    public void levelUpDialogWhenTheCachedLevelDiffers() {
        cacheLevel("一级");
        start();
        TestSupport.idleUntil(() -> dialogWith(R.id.mUpgrade_sure) != null, 5000);
        // the cache now holds the student's level
        assertEquals("二级", SharePCach.getDataList("Upgrade").get(0).getSchoolBeans().get(0).getLevelName());
        TestSupport.click(dialogWith(R.id.mUpgrade_sure).findViewById(R.id.mUpgrade_sure));
        assertFalse(dialogWith(R.id.mUpgrade_sure).isShowing());

        // the same level again: no dialog
        ShadowDialog.reset();
        start();
        settle();
        assertNull(dialogWith(R.id.mUpgrade_sure));
    }

    @Test
    public void versionDialogOnceWhenANewerVersionIsListed() {
        // the installed code equals the newest Android version: no dialog
        start();
        settle();
        assertNull(dialogWith(R.id.mVersions_content_tv));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        start();
        TestSupport.idleUntil(() -> dialogWith(R.id.mVersions_content_tv) != null, 5000);
        TextView content = dialogWith(R.id.mVersions_content_tv).findViewById(R.id.mVersions_content_tv);
        assertEquals("首个版本\n首页、老师、我的三个栏目", content.getText().toString());

        // shown once per run
        ShadowDialog.reset();
        start();
        settle();
        assertNull(dialogWith(R.id.mVersions_content_tv));
    }

    @Test
    public void homeCourseIdsOpenTheirListsAndThePushIdIsUploaded() {
        SharePCach.saveStringCach("registrationID", "reg-1001");
        start();
        TestSupport.idleUntil(() -> server.student().has("jpushId"), 5000);
        assertEquals("reg-1001", server.student().get("jpushId").getAsString());

        // the ids come from the server: 师生风采 2, 节拍器 3, 优质课件 4
        TestSupport.idleUntil(() -> masterTypeOf(R.id.elegant_tv) == 2, 5000);
        assertEquals(3, masterTypeOf(R.id.meter_ly));
        assertEquals(4, masterTypeOf(R.id.course_ware_ly));
    }

    @Test
    public void tilesOpenTheirScreens() {
        start();
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.mHome_message_img, MessageActivity.class);
        tiles.put(R.id.mHome_message_yes_img, MessageActivity.class);
        tiles.put(R.id.mHome_work, WorkActivity.class);
        tiles.put(R.id.mHome_lesson, LessonListActivity.class);
        tiles.put(R.id.production_ly, RecordWorkActivity.class);
        tiles.put(R.id.report_ly, StudyReportActivity.class);
        tiles.put(R.id.example_ly, SeniorityActivity.class);
        tiles.put(R.id.offline_course_ly, CourseActivity.class);
        tiles.put(R.id.shop_tv, ShopActivity.class);
        tiles.put(R.id.like_tv, CollectActivity.class);
        for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
            TestSupport.click(main.findViewById(tile.getKey()));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(tile.getValue().getName(), intent.getComponent().getClassName());
        }
        // no push id cached: none sent
        settle();
        assertFalse(server.student().has("jpushId"));
    }

    @Test
    public void practiceTilesStartTheVideoListThroughItsAction() {
        start();
        // before the home course ids arrive, and for the video and 伴奏 tiles: every course type
        assertEquals(0, masterTypeOf(R.id.video_tv));
        assertEquals(Boolean.TRUE, LibObjectPool.getInstance().get("location_video"));
        assertEquals(0, masterTypeOf(R.id.mLayoutBanzou));

        TestSupport.click(main.findViewById(R.id.meter_ly));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ResolveInfo target = main.getPackageManager().resolveActivity(intent, 0);
        assertEquals(MasterActivity.class.getName(), target.activityInfo.name);
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        assertEquals("视频", ((TextView) master.findViewById(R.id.mSeries_no_sale)).getText().toString());
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Lets the tab's first requests come back. */
    private void settle() {
        ViewPager pager = main.findViewById(R.id.bannerViewPager);
        TestSupport.idleUntil(() -> pager.getAdapter() != null, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private int masterTypeOf(int tileId) {
        TestSupport.click(main.findViewById(tileId));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MASTER, intent.getAction());
        return intent.getIntExtra("courseTypeId", -1);
    }

    /** Taps the banner page at POSITION. */
    private static void clickBanner(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field field = ViewPager.LayoutParams.class.getDeclaredField("position");
            field.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (field.getInt(child.getLayoutParams()) == position) {
                    TestSupport.click(child);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no banner page " + position);
    }

    private ResponseHomeBanner.ListAllBean moduleBanner(String module, String params) {
        ResponseHomeBanner.ListAllBean banner = new ResponseHomeBanner.ListAllBean();
        banner.setUrlState(1);
        banner.setHasPermission(true);
        banner.setUrl(module);
        banner.setParams(params);
        banner.setImg(server.baseUrl() + "advertising/Banner_img?id=1");
        return banner;
    }

    private static void cacheLevel(String levelName) {
        UpgradeBean cached = new UpgradeBean();
        cached.setStudentMainId("M1001");
        cached.setSchoolBeans(new ArrayList<>(Collections.singletonList(new UpgradeBean.SchoolBean("11", levelName))));
        SharePCach.setDataList("Upgrade", Collections.singletonList(cached));
    }

    private static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ServiceApi api() {
        return RetrofitClient.getInstance().getService(ServiceApi.class);
    }
}
