package com.norvefen.arts.study;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvefen.arts.study.ui.event.TeacherRefreshEvent;
import com.norvefen.arts.study.ui.lesson.activity.LessonTeacherActivity;
import com.norvefen.arts.study.ui.lesson.views.BindTeacherDialog;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.teacher.TeacherDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-18: the Teacher tab's list, adding a teacher by code, a teacher's details and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabListsTheBoundTeachers() {
        RecyclerView list = openTeacherTab(2);
        assertEquals("王雅琴", rowText(list, 0, R.id.item_teacher_name_tv));
        assertEquals("青禾艺术中心 城东校区", rowText(list, 0, R.id.item_teacher_campus_tv));
        assertEquals("添加时间：2023-09-02", rowText(list, 0, R.id.item_teacher_time_tv));
        assertEquals("李明远", rowText(list, 1, R.id.item_teacher_name_tv));
        ImageView avatar = list.getChildAt(0).findViewById(R.id.item_teacher_img);
        // Glide keeps the row's request as the view's tag; it completes once the server's picture is shown
        com.bumptech.glide.request.Request avatarLoad = (com.bumptech.glide.request.Request) avatar.getTag();
        TestSupport.idleUntil(avatarLoad::isComplete, 5000);
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tabShowsTheEmptyViewWithoutBoundTeachers() throws IOException {
        unbindOnServer(201);
        unbindOnServer(202);
        startMain();
        TestSupport.click(main.findViewById(R.id.mSeniority));
        View empty = main.findViewById(R.id.empty_view);
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, main.findViewById(R.id.teacher_rv).getVisibility());
    }

    @Test
    public void addingByCodeBindsTheTeacherAndReloadsBothLists() {
        RecyclerView tabList = openTeacherTab(2);
        LessonTeacherActivity add = openAddScreen();
        ((EditText) add.findViewById(R.id.mEditCode)).setText("QH2038");
        TestSupport.click(add.findViewById(R.id.mTextAdd));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BindTeacherDialog, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("赵思琪", ((TextView) dialog.findViewById(R.id.mBind_teacher_name)).getText().toString());
        assertEquals("青禾艺术中心 城西校区", ((TextView) dialog.findViewById(R.id.mBind_teacher_campus)).getText().toString());

        TestSupport.click(dialog.findViewById(R.id.mBind_sure));
        RecyclerView addList = add.findViewById(R.id.mTeacher_recy);
        TestSupport.idleUntil(() -> addList.getAdapter().getItemCount() == 3, 5000);
        assertFalse(dialog.isShowing());
        assertEquals("绑定教师成功", ShadowToast.getTextOfLatestToast());
        TestSupport.idleUntil(() -> tabList.getAdapter().getItemCount() == 3, 5000);
    }

    @Test
    public void addingRejectsAnEmptyCodeAndAnUnknownCode() {
        openTeacherTab(2);
        LessonTeacherActivity add = openAddScreen();
        TestSupport.click(add.findViewById(R.id.mTextAdd));
        assertEquals("教师码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.mEditCode)).setText("NOPE99");
        TestSupport.click(add.findViewById(R.id.mTextAdd));
        TestSupport.idleUntil(() -> "该教师不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof BindTeacherDialog);
    }

    @Test
    public void detailsCopyTheCodeAndUnbind() throws IOException {
        RecyclerView list = openTeacherTab(2);
        TestSupport.click(list.getChildAt(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        TeacherDetailsActivity details = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        assertEquals("王雅琴", ((TextView) details.findViewById(R.id.teacher_name_tv)).getText().toString());
        assertEquals("教师码：QH2011", ((TextView) details.findViewById(R.id.teacher_code_tv)).getText().toString());

        TestSupport.click(details.findViewById(R.id.copy_tv));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QH2011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        TestSupport.click(viewWithText(details.getWindow().getDecorView(), "解除绑定"));
        TestSupport.idleUntil(details::isFinishing, 5000);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李明远", rowText(list, 0, R.id.item_teacher_name_tv));
        assertFalse(get("plapi/student/teacherListForPeilian").contains("王雅琴"));
    }

    @Test
    public void tabHandlesTheRefreshEvents() throws IOException {
        RecyclerView list = openTeacherTab(2);
        View empty = main.findViewById(R.id.empty_view);
        unbindOnServer(201);
        EventBus.getDefault().post(new TeacherRefreshEvent(true, -1));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000);

        EventBus.getDefault().post(new TeacherRefreshEvent(false, 999));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        EventBus.getDefault().post(new TeacherRefreshEvent(false, 202));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    private void startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Starts the app, taps the Teacher tab and waits for COUNT rows. */
    private RecyclerView openTeacherTab(int count) {
        startMain();
        TestSupport.click(main.findViewById(R.id.mSeniority));
        RecyclerView list = main.findViewById(R.id.teacher_rv);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count, 5000);
        return list;
    }

    private LessonTeacherActivity openAddScreen() {
        TestSupport.click(main.findViewById(R.id.add_tv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonTeacherActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LessonTeacherActivity.class, intent).setup().get();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void unbindOnServer(int teacherId) throws IOException {
        assertTrue(get("userBind/UserBind_unBindTeacher?vo.id=" + teacherId).contains("\"state\":0"));
    }

    private static String get(String path) throws IOException {
        Request request = new Request.Builder().url(System.getProperty("school.server") + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
