/*
 * Robolectric tests cover the message, homework and study-report screens reached from
 * MainActivity's Home tiles. They check both what the lists show and what the fixture server then
 * counts as read. openMessages keeps a controller of MessageActivity so tests can recreate, stop,
 * restart and resume it. tab switches the ViewPager and waits for that tab's MessageFragment,
 * which page finds by its "type" argument among the added fragments. openWork builds WorkActivity
 * from the homework tile's intent in the same way, and the report test fetches the URL its WebView
 * loaded to check the page's figures.
 */
package com.norvefen.arts.study;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.norvefen.arts.study.app.ConstantValues;
import com.norvefen.arts.study.ui.home.activity.*;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.message.activity.*;
import com.norvefen.arts.study.ui.message.fragment.MessageFragment;
import com.plw.student.lib.utils.UserInstance;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Messages, homework and the study report from their Home tiles. */
public class MessageTest extends TestSupport {

    private MainActivity main;
    /**
     * Kept as a controller rather than an activity, because tests drive its lifecycle and recreate
     * it.
     */
    private ActivityController<MessageActivity> messages;

    @Test
    public void messageTileSortsTheTypesIntoFourTabsByTheirIds() {
        openMessages();
        // ids 1, 3, 14 pay; 11-13 school; others system; the class tab has no id group
        tab(0, 0);
        TabLayout tabs = messages.get().findViewById(R.id.mMessage_tab);
        // Four tabs, and the last one is the system tab.
        assertEquals(4, tabs.getTabCount());
        assertEquals("系统", tabs.getTabAt(3).getText().toString());
        RecyclerView pay = tab(1, 3);
        assertEquals("缴费通知", rowText(pay, 0, R.id.mMessage_title_tv));
        assertEquals("退费通知", rowText(pay, 2, R.id.mMessage_title_tv));
        assertEquals("1", rowText(pay, 0, R.id.mMessage_unread_tv));
        assertEquals("您已成功缴纳乐理课程费用800元。", rowText(pay, 0, R.id.mMessage_content_tv));
        // The third pay row has nothing unread, so its badge is INVISIBLE rather than showing 0.
        assertEquals(View.INVISIBLE, pay.getChildAt(2).findViewById(R.id.mMessage_unread_tv).getVisibility());
        assertEquals("上课提醒", rowText(tab(2, 3), 0, R.id.mMessage_title_tv));
        RecyclerView system = tab(3, 2);
        assertEquals("系统通知", rowText(system, 0, R.id.mMessage_title_tv));
        // The system type shows 12 unread, the same 12 messages the detail list later pages
        // through.
        assertEquals("12", rowText(system, 0, R.id.mMessage_unread_tv));

        // made again by the system, as on a rotation: the tabs keep their lists
        tab(1, 3);
        // recreate destroys and rebuilds the activity, and the pay tab must refill from its new
        // fragment.
        messages.recreate();
        assertEquals("缴费通知", rowText(tab(1, 3), 0, R.id.mMessage_title_tv));
    }

    @Test
    public void aTypeRowListsItsMessagesPageByPageAndReadingThemLowersTheUnreadCount() {
        openMessages();
        // The system row starts SystemMessageListActivity with msgType "2" as a String extra.
        click(tab(3, 2).getChildAt(0));
        Intent intent = shadowOf(messages.get()).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("msgType"));
        // The tabs are paused and stopped, as when the list covers them, so that restarting them
        // later reloads them.
        messages.pause().stop();

        SystemMessageListActivity list = Robolectric.buildActivity(SystemMessageListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.mSystemMessage_recy);
        // The first page holds ten messages, newest first, so row 0 is number 12.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0, 5000);
        assertEquals("系统通知12", rowText(rows, 0, R.id.mSystemMessage_title_tv));
        assertEquals("2024-05-12 09:00:00", rowText(rows, 0, R.id.mSystemMessage_time_tv));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.mSystemMessage_unread_tv).getVisibility());

        // scrolled to the end, load-more asks from row 10 on: the two oldest, then nothing more
        scrollToEnd(rows);
        idleUntil(() -> rows.getAdapter().getItemCount() == 12, 5000);
        scrollToEnd(rows);
        // Nothing is loading after the second scroll, so 12 is the whole list.
        assertFalse(((SmartRefreshLayout) list.findViewById(R.id.mRefreshLayout)).isLoading());

        // back on the tabs, the server counts none of them unread any more
        list.finish();
        // The old fragment is kept to detect the reload: after restart and resume, page(3) returns
        // a new instance.
        Fragment before = page(3);
        messages.restart().resume();
        idleUntil(() -> page(3) != before, 5000);
        RecyclerView system = tab(3, 2);
        // All 12 were read, so the first system row loses its badge, while the second row still
        // shows 1 unread.
        assertEquals(View.INVISIBLE, system.getChildAt(0).findViewById(R.id.mMessage_unread_tv).getVisibility());
        assertEquals("1", rowText(system, 1, R.id.mMessage_unread_tv));

        // a type without messages shows the empty view
        click(tab(2, 3).getChildAt(2));
        intent = shadowOf(messages.get()).getNextStartedActivity();
        // The third school row is type 13, which has no messages.
        assertEquals("13", intent.getStringExtra("msgType"));
        list = Robolectric.buildActivity(SystemMessageListActivity.class, intent).setup().get();
        View empty = list.findViewById(R.id.mEmpty_view);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000);
    }

    @Test
    public void homeworkTileListsTenAPageAndARowShowsItsDetails() {
        WorkActivity work = openWork();
        RecyclerView rows = work.findViewById(R.id.mWork_recy);
        // Ten per page out of 13, so the load below brings the remaining three.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0, 5000);
        assertEquals("月光奏鸣曲", rowText(rows, 0, R.id.mWork_song_tv));
        assertEquals("未完成", rowText(rows, 0, R.id.mWork_state_tv));
        assertEquals("李老师", rowText(rows, 1, R.id.mWork_teacher_tv));

        SmartRefreshLayout refresh = work.findViewById(R.id.mRefreshLayout);
        scrollToEnd(rows);
        idleUntil(() -> rows.getAdapter().getItemCount() == 13, 5000);
        scrollToEnd(rows);
        assertFalse(refresh.isLoading());

        // the oldest homework is done and commented
        idleUntil(() -> rows.findViewHolderForAdapterPosition(12) != null, 5000);
        View oldest = rows.findViewHolderForAdapterPosition(12).itemView;
        assertEquals("已完成", text(oldest, R.id.mWork_state_tv));
        click(oldest);
        // Tapping a row opens an AlertDialog whose message holds the task, the time and the
        // teacher's comment.
        idleUntil(() -> dialog() instanceof AlertDialog, 5000);
        String message = text(dialog().getWindow().getDecorView(), android.R.id.message);
        assertTrue(message, message.contains("练习《小星星》") && message.contains("2024-04-02 19:30:00")
                && message.contains("完成得很好，注意手型。"));

        // a refresh starts again from the first page
        refresh.autoRefresh();
        // After the refresh only the first page, ten rows, is shown again.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10, 5000);
    }

    @Test
    public void aStudentWithoutHomeworkSeesTheEmptyView() {
        // Student 1003 has no homework on the fixture server.
        school.student().addProperty("id", 1003);
        WorkActivity work = openWork();
        idleUntil(() -> work.findViewById(R.id.mEmpty_view).getVisibility() == View.VISIBLE, 5000);
        assertEquals("暂无数据", text(work, R.id.empty_hint));
    }

    @Test
    public void studyReportTileShowsTheServersReportOfTheStudentsPractice() throws Exception {
        // another test class may have left a student in memory: wait for this one's
        UserInstance.instance.clearUserInfo();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until MainActivity has loaded and stored the current student before the tile is
        // tapped.
        idleUntil(() -> UserInstance.instance.getUserInfo() != null, 5000);
        click(main, R.id.report_ly);
        Intent intent = shadowOf(main).getNextStartedActivity();
        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class, intent).setup().get();

        String url = shadowOf((WebView) report.findViewById(R.id.mStudyReport_webView)).getLastLoadedUrl();
        // The WebView loads the base URL plus report/studyReport with the student's id as a query.
        assertEquals(ConstantValues.getBaseUrl() + "report/studyReport?studentId=1001", url);
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String page = response.body().string();
            // five sessions of 20+30+45+25+40 minutes, scores 82, 88, 76, 91, 85
            assertTrue(page, page.contains("林小雨的学习报告") && page.contains("<span id=\"count\">5</span>次")
                    && page.contains("<span id=\"minutes\">160</span>分钟") && page.contains("<span id=\"average\">84</span>")
                    && page.contains("<span id=\"best\">91</span>") && page.contains("致爱丽丝"));
        }
    }

    private void openMessages() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mHome_message_img);
        // setup() returns the controller, and tests call get() on it each time they need the
        // activity.
        messages = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private WorkActivity openWork() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mHome_work);
        return Robolectric.buildActivity(WorkActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Shows tab TYPE and waits for its list to show ROWS rows. */
    private RecyclerView tab(int type, int rows) {
        ViewPager pager = messages.get().findViewById(R.id.mMessage_pager);
        // The adapter is set only after loading, so tabs cannot be switched before then.
        idleUntil(() -> pager.getAdapter() != null, 5000);
        // Passing false switches without a scroll animation, so the page changes at once.
        pager.setCurrentItem(type, false);
        idleUntil(() -> page(type) != null && page(type).getView() != null, 5000);
        RecyclerView list = page(type).getView().findViewById(R.id.mMessage_recy);
        // Both the count and the laid-out children must equal rows, so getChildAt indexes match
        // row numbers.
        idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows, 5000);
        return list;
    }

    private Fragment page(int type) {
        for (Fragment fragment : messages.get().getSupportFragmentManager().getFragments()) {
            // isAdded skips fragments left over from before a recreate or reload; getArguments()
            // must not be null.
            if (fragment instanceof MessageFragment && fragment.isAdded() && fragment.getArguments().getInt("type") == type) {
                return fragment;
            }
        }
        return null;
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // getChildAt counts laid-out children, which matches the adapter position only while the
        // list is scrolled to the top.
        return text(list.getChildAt(row), id);
    }
}
