package com.norvefen.arts.study;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.arts.study.ui.lesson.activity.AppointActivity;
import com.norvefen.arts.study.ui.lesson.activity.LessonListActivity;
import com.norvefen.arts.study.ui.lesson.adapter.AppointSlotAdapter;
import com.norvefen.arts.study.ui.lesson.adapter.AppointTeacherAdapter;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.ui.lesson.views.AppointCommonDialog;
import com.norvefen.arts.study.ui.lesson.views.AppointMergeDialog;
import com.norvefen.arts.study.ui.lesson.views.BindTeacherDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: booking lessons with a teacher from the lesson list's header button. Seed: the student
 * (24 lessons) is bound to 王雅琴 (201: 11 slots, slot 2 taken by another student, slot 8 booked
 * by this student on 2026-12-22 block 3) and 李明远 (202: slot 12 on 2026-12-22 block 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppointTest {

    private SchoolServer server;
    private AppointActivity appoint;
    private RecyclerView slots;
    private RecyclerView teachers;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookingFreeSlotsFromTheLessonList() {
        openAppoint();
        AppointTeacherAdapter teacherAdapter = (AppointTeacherAdapter) teachers.getAdapter();
        assertEquals(2, teacherAdapter.getItemCount());
        assertEquals("王雅琴", rowText(teachers, 0, R.id.tab_title));
        assertEquals("李明远", rowText(teachers, 1, R.id.tab_title));
        assertEquals(View.VISIBLE, teachers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tab_indicator).getVisibility());
        assertEquals(0, teacherAdapter.getActiveIndex());
        // block 3 of 2026-12-21 (a Monday) is 10:30-11:00
        assertEquals("周一·10:30-11:00 （2026.12.21）", rowText(slots, position(4), R.id.mSlot_time));
        assertEquals("已约", rowText(slots, position(2), R.id.mSlot_status));

        tapSlot(2);
        assertEquals("该时间已被预约", ShadowToast.getTextOfLatestToast());
        tapSlot(1);
        tapSlot(4);
        assertEquals("已选", rowText(slots, position(4), R.id.mSlot_status));
        assertEquals("已选2节", ((TextView) appoint.findViewById(R.id.mAppoint_count)).getText().toString());

        TestSupport.click(appoint.findViewById(R.id.mAppoint_sure));
        AppointCommonDialog dialog = waitForDialog(AppointCommonDialog.class);
        assertEquals("预约成功", dialogText(dialog, R.id.mDialog_title));
        assertEquals("订单号4，使用2课时，剩余22课时", dialogText(dialog, R.id.mDialog_sub_title));
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.mDialog_recy)).getAdapter().getItemCount());
        TestSupport.idleUntil(() -> "已约".equals(rowText(slots, position(4), R.id.mSlot_status)), 5000);
        assertEquals("已约", rowText(slots, position(1), R.id.mSlot_status));
        assertEquals("已选0节", ((TextView) appoint.findViewById(R.id.mAppoint_count)).getText().toString());
        assertEquals(22, server.student().get("courseNum").getAsInt());
    }

    @Test
    public void takenSlotsAreListedInTheCommonDialog() throws IOException {
        openAppoint();
        tapSlot(4);
        // another booking takes the slot before the student sends the choice
        assertTrue(post("plapi/appoint/order?payType=1", "[4]").startsWith("{\"error\":0,"));

        TestSupport.click(appoint.findViewById(R.id.mAppoint_sure));
        AppointCommonDialog dialog = waitForDialog(AppointCommonDialog.class);
        assertEquals("以下时间已被预约", dialogText(dialog, R.id.mDialog_title));
        RecyclerView list = dialog.findViewById(R.id.mDialog_recy);
        TestSupport.idleUntil(() -> list.getChildCount() == 1, 5000);
        assertEquals("王雅琴", rowText(list, 0, R.id.mConflict_teacher_name));
        assertEquals("周一·10:30-11:00 （2026.12.21）", rowText(list, 0, R.id.mConflict_start_time));
        TestSupport.idleUntil(() -> "已约".equals(rowText(slots, position(4), R.id.mSlot_status)), 5000);
        assertEquals("已选0节", ((TextView) appoint.findViewById(R.id.mAppoint_count)).getText().toString());
    }

    @Test
    public void clashesAreListedAndMergingBooksTheRest() {
        openAppoint();
        TestSupport.click(teachers.findViewHolderForAdapterPosition(1).itemView);
        TestSupport.idleUntil(() -> slots.getAdapter().getItemCount() == 5 && slots.getChildCount() == 5, 5000);
        assertEquals(1, ((AppointTeacherAdapter) teachers.getAdapter()).getActiveIndex());
        tapSlot(12);
        tapSlot(13);

        TestSupport.click(appoint.findViewById(R.id.mAppoint_sure));
        AppointMergeDialog dialog = waitForDialog(AppointMergeDialog.class);
        LinearLayout rows = dialog.findViewById(R.id.mDialog_teacher_cont);
        // the booking and the chosen slot, then the gap after the group
        assertEquals(3, rows.getChildCount());
        assertEquals("周二·10:30-11:00 （2026.12.22）", ((TextView) rows.getChildAt(1).findViewById(R.id.mConflict_start_time)).getText().toString());

        RecyclerView conflicts = appoint.findViewById(R.id.mAppoint_conflict_recy);
        assertEquals(View.VISIBLE, conflicts.getVisibility());
        TestSupport.idleUntil(() -> conflicts.getChildCount() == 1, 5000);
        assertEquals("王雅琴", rowText(conflicts, 0, R.id.mBuy_teacher_name));
        assertEquals("周二·10:30-11:00 （2026.12.22）", rowText(conflicts, 0, R.id.mBuy_start_time));
        assertEquals("李明远", rowText(conflicts, 0, R.id.mConflict_teacher_name));
        assertEquals("周二·10:30-11:00 （2026.12.22）", rowText(conflicts, 0, R.id.mConflict_start_time));
        assertEquals("城东校区", rowText(conflicts, 0, R.id.mConfilct_campus));

        TestSupport.click(dialog.findViewById(R.id.mDialog_sure));
        AppointCommonDialog booked = waitForDialog(AppointCommonDialog.class);
        assertEquals("预约成功", dialogText(booked, R.id.mDialog_title));
        assertEquals(View.GONE, conflicts.getVisibility());
        TestSupport.idleUntil(() -> "已约".equals(rowText(slots, position(13), R.id.mSlot_status)), 5000);
        assertEquals("可约", rowText(slots, position(12), R.id.mSlot_status));
    }

    @Test
    public void tooManySlotsAndTooFewLessonsToast() {
        server.student().addProperty("courseNum", 3);
        openAppoint();
        for (int id : new int[]{1, 3, 4, 5, 6}) {
            tapSlot(id);
        }
        TestSupport.click(appoint.findViewById(R.id.mAppoint_sure));
        TestSupport.idleUntil(() -> "每次预约的时间过多".equals(ShadowToast.getTextOfLatestToast()), 5000);

        tapSlot(6);
        TestSupport.click(appoint.findViewById(R.id.mAppoint_sure));
        TestSupport.idleUntil(() -> "剩余课时不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("已选4节", ((TextView) appoint.findViewById(R.id.mAppoint_count)).getText().toString());
        assertEquals(3, server.student().get("courseNum").getAsInt());
    }

    @Test
    public void addingATeacherByCodeAddsATab() {
        openAppoint();
        TestSupport.click(appoint.findViewById(R.id.mAppoint_add));
        assertEquals("教师码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) appoint.findViewById(R.id.mAppoint_code)).setText("QH2038");
        TestSupport.click(appoint.findViewById(R.id.mAppoint_add));
        BindTeacherDialog dialog = waitForDialog(BindTeacherDialog.class);
        assertEquals("赵思琪", dialogText(dialog, R.id.mBind_teacher_name));
        TestSupport.click(dialog.findViewById(R.id.mBind_sure));
        TestSupport.idleUntil(() -> teachers.getAdapter().getItemCount() == 3 && teachers.getChildCount() == 3, 5000);
        assertFalse(dialog.isShowing());
        assertEquals("绑定教师成功", ShadowToast.getTextOfLatestToast());
        assertEquals("赵思琪", rowText(teachers, 2, R.id.tab_title));

        TestSupport.click(teachers.findViewHolderForAdapterPosition(2).itemView);
        TestSupport.idleUntil(() -> slots.getAdapter().getItemCount() == 4, 5000);
        assertEquals(View.INVISIBLE, teachers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tab_indicator).getVisibility());
        assertEquals("赵思琪", ((AppointSlotAdapter) slots.getAdapter()).getData().get(0).getTeacher().getRealName());
    }

    /** Starts the lesson list, taps its header button and waits for the first teacher's 11 slots. */
    private void openAppoint() {
        LessonListActivity lessons = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        TestSupport.click(lessons.findViewById(R.id.mHeader_right_tv));
        Intent intent = shadowOf(lessons).getNextStartedActivity();
        assertEquals(AppointActivity.class.getName(), intent.getComponent().getClassName());
        appoint = Robolectric.buildActivity(AppointActivity.class, intent).setup().get();
        teachers = appoint.findViewById(R.id.mAppoint_teacher_recy);
        slots = appoint.findViewById(R.id.mAppoint_slot_recy);
        TestSupport.idleUntil(() -> teachers.getChildCount() == 2 && slots.getChildCount() == 11, 5000);
    }

    /** The list position of the slot with ID. */
    private int position(int id) {
        List<AppointBean> data = ((AppointSlotAdapter) slots.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                return i;
            }
        }
        throw new AssertionError("no slot " + id);
    }

    private void tapSlot(int id) {
        TestSupport.click(slots.findViewHolderForAdapterPosition(position(id)).itemView);
    }

    private static <D extends Dialog> D waitForDialog(Class<D> type) {
        TestSupport.idleUntil(() -> shownDialog(type) != null, 5000);
        return shownDialog(type);
    }

    private static <D extends Dialog> D shownDialog(Class<D> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String post(String path, String json) throws IOException {
        Request request = new Request.Builder().url(System.getProperty("school.server") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
