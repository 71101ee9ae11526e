/*
 * Robolectric tests for MainActivity's Home tab. They cover banners, the unread-message badge, the
 * level-up and version dialogs, the course type ids sent by the practice tiles, each tile's target
 * screen, and the push id stored on the student's server record. start builds the activity. settle
 * waits for the banner adapter and then a fixed 1.5 seconds so the tab's other replies arrive.
 * clickBanner and masterTypeOf return the intent that a tap started, so the tests check intents
 * rather than launched screens.
 */
package com.norvefen.arts.study;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.app.MyApplication;
import com.norvefen.arts.study.ui.course.activity.CourseActivity;
import com.norvefen.arts.study.ui.home.activity.*;
import com.norvefen.arts.study.ui.lesson.activity.LessonListActivity;
import com.norvefen.arts.study.ui.main.activity.*;
import com.norvefen.arts.study.ui.main.bean.ResponseHomeBanner;
import com.norvefen.arts.study.ui.main.fragment.HomeFragment;
import com.norvefen.arts.study.ui.master.MasterActivity;
import com.norvefen.arts.study.ui.master.adapter.MasterAdapter;
import com.norvefen.arts.study.ui.message.activity.MessageActivity;
import com.norvefen.arts.study.ui.message.bean.MessageBean;
import com.norvefen.arts.study.ui.mine.activity.*;
import com.norvefen.arts.study.ui.shop.activity.ShopActivity;
import com.norvefen.arts.study.utils.SharePCach;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.LibObjectPool;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab of MainActivity against the stand-in server. */
public class HomeTest extends TestSupport {

    private MainActivity main;

    @Before
    public void setUp() {
        // A static flag, reset here so a value left by an earlier test does not carry over.
        MyApplication.isVersionDia = false;
    }

    /**
     * A banner with a page opens the web screen at the base url plus its id. Module 3 opens the
     * course-type list titled with its group. A banner without permission shows a toast. Params
     * that are not JSON start nothing. Module 5 takes typeId and bookName from its params.
     */
    @Test
    public void bannersOpenTheirPageOrModuleAndToastWithoutPermission() {
        ViewPager pager = startAndSettle();
        // banner 2: urlState 2, its page
        Intent web = clickBanner(pager, 1);
        assertEquals(school.baseUrl() + "advertising/Banner_page?id=2", web.getStringExtra("url"));
        Activity page = Robolectric.buildActivity(HomeBannerWebActivity.class, web).setup().get();
        // The web screen loads exactly the url it was given.
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.mBanner_webView)).getLastLoadedUrl());
        // banner 3: module 3, the course type's list titled with the group
        Intent module = clickBanner(pager, 2);
        assertEquals(5, module.getIntExtra("courseTypeId", -1));
        assertEquals("钢琴考级曲目", module.getStringExtra("courseTitle"));
        // banner 4: permitted at another campus only
        assertNull(clickBanner(pager, 3));
        assertEquals("您暂无权限查看该教材，请联系管理员", toast());

        // params that are not JSON open nothing; module 5 opens the book's list
        ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).getHomeBanner(new Gson().fromJson(
                "{listAll:[{urlState:1,hasPermission:true,url:'3',params:'typeId=5'},"
                        + "{urlState:1,hasPermission:true,url:'5',params:'{\"typeId\":6,\"bookName\":\"小提琴教程\"}'}]}",
                ResponseHomeBanner.class));
        // Position 0 is now the first injected banner; its params, typeId=5, are not JSON.
        assertNull(clickBanner(pager, 0));
        Intent book = clickBanner(pager, 1);
        assertEquals(6, book.getIntExtra("courseTypeId", -1));
        assertEquals("小提琴教程", book.getStringExtra("courseTitle"));
    }

    @Test
    public void unreadBadgeFollowsTheServerWhenTheTabIsShownAgain() {
        start();
        // Two image views swap visibility; no single view changes its image.
        View yes = main.findViewById(R.id.mHome_message_yes_img);
        View plain = main.findViewById(R.id.mHome_message_img);
        idleUntil(() -> yes.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, plain.getVisibility());
        // the student reads every message
        ServiceApi api = RetrofitClient.getInstance().getService(ServiceApi.class);
        // Fetching each type's list is what marks its messages read on the server.
        for (MessageBean.ResultListBean type : api.messageType().blockingFirst().getData().getResultList()) {
            api.messageTypeList(type.getMsgTypeId(), 0, 100).blockingFirst();
        }
        // Leaving the tab and showing it again makes it ask the server for the unread state once
        // more.
        click(main, R.id.mSeniority);
        click(main, R.id.mHome);
        idleUntil(() -> plain.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, yes.getVisibility());
    }

    /**
     * The first start has no cached level and a current version, so no dialog shows. A cached 一级
     * and versionCode 0 then bring both dialogs and update the cache. A third start shows neither.
     */
    @Test
    public void levelUpAndNewerVersionDialogs() {
        // no cached level; the installed code equals the newest version: no dialog
        startAndSettle();
        assertNull(dialogWith(R.id.mVersions_content_tv));

        // Caches a level for one campus that differs from the server's level.
        SharePCach.saveStringCach("Upgrade", "[{studentMainId:'M1001',schoolBeans:[{campusId:'11',levelName:'一级'}]}]");
        Application app = RuntimeEnvironment.getApplication();
        // Version code 0 is older than the newest version, so the version dialog is due.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        start();
        idleUntil(() -> dialogWith(R.id.mUpgrade_sure) != null && dialogWith(R.id.mVersions_content_tv) != null, 5000);
        // The cache now holds the level the server reports.
        assertEquals("二级", SharePCach.getDataList("Upgrade").get(0).getSchoolBeans().get(0).getLevelName());
        assertEquals("首个版本\n首页、老师、我的三个栏目", text(dialogWith(R.id.mVersions_content_tv).getWindow().getDecorView(), R.id.mVersions_content_tv));

        // the level is the cached one now, and the version dialog shows once per run
        ShadowDialog.reset();
        startAndSettle();
        // The cached level matches now, so there is no level-up dialog.
        assertNull(dialogWith(R.id.mUpgrade_sure));
        // The version dialog stays away in the same run even though versionCode is still 0.
        assertNull(dialogWith(R.id.mVersions_content_tv));
    }

    /**
     * The video and accompaniment tiles send course type 0, and the video tile also sets
     * location_video in LibObjectPool. Three other tiles use ids from the server, and the
     * application's push id reaches the student record.
     */
    @Test
    public void homeCourseIdsPracticeTilesAndThePushId() {
        start();
        assertEquals(0, masterTypeOf(R.id.video_tv).getIntExtra("courseTypeId", -1));
        assertEquals(Boolean.TRUE, LibObjectPool.getInstance().get("location_video"));
        assertEquals(0, masterTypeOf(R.id.mLayoutBanzou).getIntExtra("courseTypeId", -1));
        // the push id the application stored at start
        idleUntil(() -> school.student().has("jpushId"), 5000);
        assertEquals(JPushInterface.getRegistrationID(main), school.student().get("jpushId").getAsString());

        // 师生风采 2, 节拍器 3, 优质课件 4 from the server
        idleUntil(() -> masterTypeOf(R.id.elegant_tv).getIntExtra("courseTypeId", -1) == 2, 5000);
        // Checked after the awaited tile, by which time the server's ids are in place.
        assertEquals(4, masterTypeOf(R.id.course_ware_ly).getIntExtra("courseTypeId", -1));
        Intent meter = masterTypeOf(R.id.meter_ly);
        // The MASTER action resolves to MasterActivity inside the app.
        assertEquals(MasterActivity.class.getName(), main.getPackageManager().resolveActivity(meter, 0).activityInfo.name);
        // the list shows that course type's three videos on its first load
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, meter).setup().get();
        MasterAdapter adapter = (MasterAdapter) ((RecyclerView) master.findViewById(R.id.mRecyclerView)).getAdapter();
        // The list's first load shows three videos for course type 3.
        idleUntil(() -> adapter.getData().size() == 3, 5000);
        assertEquals("节拍器进阶：切分节奏", adapter.getData().get(0).fileName);
        assertEquals("视频", text(master, R.id.mSeries_no_sale));
    }

    /**
     * Each tile starts its screen. With an empty cached registration id, no push id is sent.
     */
    @Test
    public void tilesOpenTheirScreens() {
        // no push id yet (JPush gives "" until it has registered)
        SharePCach.saveStringCach("registrationID", "");
        start();
        int[] tiles = {R.id.mHome_message_img, R.id.mHome_message_yes_img, R.id.mHome_work, R.id.mHome_lesson,
                R.id.production_ly, R.id.report_ly, R.id.example_ly, R.id.offline_course_ly, R.id.shop_tv, R.id.like_tv};
        Class<?>[] screens = {MessageActivity.class, MessageActivity.class, WorkActivity.class, LessonListActivity.class,
                RecordWorkActivity.class, StudyReportActivity.class, SeniorityActivity.class, CourseActivity.class,
                ShopActivity.class, CollectActivity.class};
        // Tiles and screens pair up by index; both message images lead to MessageActivity.
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertEquals(screens[i].getName(), started(main));
        }
        // none sent
        settle();
        // Settling first gives any upload time to arrive before its absence is asserted.
        assertFalse(school.student().has("jpushId"));
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the tab and lets its first requests come back. */
    private ViewPager startAndSettle() {
        start();
        settle();
        return main.findViewById(R.id.bannerViewPager);
    }

    /**
     * Waits for the banner adapter, then for 1.5 seconds of idling, since some replies leave no
     * visible sign; the 3000 ms bound leaves room for that wait.
     */
    private void settle() {
        ViewPager pager = main.findViewById(R.id.bannerViewPager);
        idleUntil(() -> pager.getAdapter() != null, 5000);
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end, 3000);
    }

    private Intent masterTypeOf(int tileId) {
        click(main, tileId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Every practice tile sends this package's MASTER action.
        assertEquals("com.norvefen.arts.study.action.MASTER", intent.getAction());
        return intent;
    }

    /** Taps the banner page at POSITION; the activity it started, if any. */
    private Intent clickBanner(ViewPager pager, int position) {
        // Idling first lets a pending banner reply bind the pager before a page is created.
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem gives the page view for the position, which is clicked directly instead
        // of being swiped to.
        click((View) pager.getAdapter().instantiateItem(pager, position));
        // Null when the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the first recorded dialog that contains the view. ShadowDialog keeps dialogs until
     * reset, so a dismissed dialog can match too.
     */
    private static Dialog dialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }
}
