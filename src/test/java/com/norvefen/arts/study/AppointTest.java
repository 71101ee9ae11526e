/*
 * Robolectric tests that open the booking screen from the lesson list and run it against the
 * server state TestSupport exposes as school, checking slot states, the selected count, the result
 * dialogs and the student's remaining lessons. Each test starts with openAppoint, which puts both
 * activities and both lists into fields that the helpers read. The helpers address slots by server
 * id: they look up the adapter position in the current data, read views by id, and wait with
 * idleUntil for replies that arrive asynchronously.
 */
package com.norvefen.arts.study;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.norvefen.arts.study.ui.lesson.activity.AppointActivity;
import com.norvefen.arts.study.ui.lesson.activity.LessonListActivity;
import com.norvefen.arts.study.ui.lesson.adapter.AppointSlotAdapter;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.ui.lesson.views.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking lessons from the lesson list's header button. Seed: the student (24 lessons) is
 * bound to 王雅琴 (201: slots 1-11, slot 2 taken by another student, slot 8 booked by this student
 * on 2026-12-22 block 3) and 李明远 (202: slots 12-16, 12 on 2026-12-22 block 3).
 */
@Config(qualifiers = "w360dp-h1600dp")
public class AppointTest extends TestSupport {

    /**
     * Set by openAppoint; both lists belong to the booking activity.
     */
    private LessonListActivity lessons;
    private AppointActivity appoint;
    private RecyclerView slots;
    private RecyclerView teachers;

    /**
     * A taken slot only shows a toast. Slots 1 and 4 are then booked together for 2 of the 24
     * lessons, leaving 24 - 2 = 22. The count resets once slot 4 shows as booked.
     */
    @Test
    public void bookingFreeSlotsFromTheLessonList() {
        openAppoint();
        assertEquals("李明远", row(teachers, 1, R.id.tab_title));
        // block 3 of 2026-12-21 (a Monday) is 10:30-11:00
        assertEquals("周一·10:30-11:00 （2026.12.21）", slot(4, R.id.mSlot_time));
        assertEquals("已约", slot(2, R.id.mSlot_status));
        tapSlot(2);
        assertEquals("该时间已被预约", toast());
        tapSlot(1);
        tapSlot(4);
        assertEquals("已选", slot(4, R.id.mSlot_status));
        assertEquals("已选2节", text(appoint, R.id.mAppoint_count));

        click(appoint, R.id.mAppoint_sure);
        Dialog dialog = waitFor(AppointCommonDialog.class);
        assertEquals("预约成功", text(dialog.getWindow().getDecorView(), R.id.mDialog_title));
        assertEquals("订单号4，使用2课时，剩余22课时", text(dialog.getWindow().getDecorView(), R.id.mDialog_sub_title));
        // The status comes from a reload that follows the dialog, so it is waited for rather than
        // asserted at once.
        idleUntil(() -> "已约".equals(slot(4, R.id.mSlot_status)), 5000);
        assertEquals("已选0节", text(appoint, R.id.mAppoint_count));
        // Checks the server's own record of the deduction, not only the dialog text.
        assertEquals(22, school.student().get("courseNum").getAsInt());

        // back on the lesson list, the two booked slots are the first lessons to come
        shadowOf(lessons).receiveResult(shadowOf(lessons).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // The lesson list's first fragment holds the upcoming lessons.
        RecyclerView toCome = lessons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mLesson_recy);
        // Before the reload, the first row is the seeded booking of 2026-12-22. A first row dated
        // 2026-12-21 therefore shows that the new bookings arrived.
        idleUntil(() -> toCome.getChildCount() > 1 && "2026-12-21".equals(text(toCome.getChildAt(0), R.id.mLesson_date_tv)), 5000);
        // Slot 1 at 09:00 sorts before slot 4 at 10:30 on the same day.
        assertEquals("09:00-09:30", text(toCome.getChildAt(0), R.id.mLesson_time_tv));
        assertEquals("10:30-11:00", text(toCome.getChildAt(1), R.id.mLesson_time_tv));
        assertEquals(row(teachers, 0, R.id.tab_title), text(toCome.getChildAt(1), R.id.mLesson_teacher_tv));
    }

    /**
     * Another order takes slot 4 after it is selected but before it is sent. The common dialog
     * then lists that slot, and the grid marks it as booked.
     */
    @Test
    public void takenSlotsAreListedInTheCommonDialog() throws Exception {
        openAppoint();
        tapSlot(4);
        // another booking takes the slot before the student sends the choice
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("school.server") + "plapi/appoint/order")
                .post(RequestBody.create(MediaType.parse("application/json"), "[4]")).build()).execute().close();

        click(appoint, R.id.mAppoint_sure);
        Dialog dialog = waitFor(AppointCommonDialog.class);
        assertEquals("以下时间已被预约", text(dialog.getWindow().getDecorView(), R.id.mDialog_title));
        RecyclerView list = dialog.findViewById(R.id.mDialog_recy);
        // The dialog's list is filled after the dialog shows, so its single row is waited for.
        idleUntil(() -> list.getChildCount() == 1, 5000);
        assertEquals("周一·10:30-11:00 （2026.12.21）", row(list, 0, R.id.mConflict_start_time));
        idleUntil(() -> "已约".equals(slot(4, R.id.mSlot_status)), 5000);
    }

    /**
     * Slot 12 falls at the same time, 2026-12-22 block 3, as the student's booking of slot 8.
     * Confirming the merge dialog books only slot 13 and leaves slot 12 free.
     */
    @Test
    public void clashesAreListedAndMergingBooksTheRest() {
        openAppoint();
        // Tab 1 is the second teacher; their five slots, 12 to 16, replace the first list.
        click(teachers.getChildAt(1));
        idleUntil(() -> slots.getChildCount() == 5, 5000);
        tapSlot(12);
        tapSlot(13);

        click(appoint, R.id.mAppoint_sure);
        Dialog dialog = waitFor(AppointMergeDialog.class);
        // the booking and the chosen slot, then the gap after the group
        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.mDialog_teacher_cont)).getChildCount());
        // The clash list is on the booking screen itself, not in the dialog.
        RecyclerView conflicts = appoint.findViewById(R.id.mAppoint_conflict_recy);
        idleUntil(() -> conflicts.getChildCount() == 1, 5000);
        assertEquals("王雅琴", row(conflicts, 0, R.id.mBuy_teacher_name));
        assertEquals("周二·10:30-11:00 （2026.12.22）", row(conflicts, 0, R.id.mConflict_start_time));
        assertEquals("城东校区", row(conflicts, 0, R.id.mConfilct_campus));

        click(dialog.findViewById(R.id.mDialog_sure));
        waitFor(AppointCommonDialog.class);
        assertEquals(View.GONE, conflicts.getVisibility());
        idleUntil(() -> "已约".equals(slot(13, R.id.mSlot_status)), 5000);
        // Slot 12 stays free because it was the clashing slot.
        assertEquals("可约", slot(12, R.id.mSlot_status));
    }

    /**
     * With 3 lessons left, five chosen slots are refused for their number. Four chosen slots are
     * refused for the lessons. Neither request deducts anything.
     */
    @Test
    public void tooManySlotsAndTooFewLessonsToast() {
        // Sets the remaining lessons on the server before the screen loads them.
        school.student().addProperty("courseNum", 3);
        openAppoint();
        for (int id : new int[]{1, 3, 4, 5, 6}) {
            tapSlot(id);
        }
        click(appoint, R.id.mAppoint_sure);
        idleUntil(() -> "每次预约的时间过多".equals(toast()), 5000);
        // Tapping slot 6 again leaves four chosen, so the refusal now concerns the 3 lessons left.
        tapSlot(6);
        click(appoint, R.id.mAppoint_sure);
        idleUntil(() -> "剩余课时不足".equals(toast()), 5000);
        // Neither refused request changed the server's lesson count.
        assertEquals(3, school.student().get("courseNum").getAsInt());
    }

    /**
     * An empty code only shows a toast. A code opens the bind dialog, and confirming it adds a
     * third tab whose slots belong to the new teacher.
     */
    @Test
    public void addingATeacherByCodeAddsATab() {
        openAppoint();
        click(appoint, R.id.mAppoint_add);
        assertEquals("教师码不能为空", toast());
        ((EditText) appoint.findViewById(R.id.mAppoint_code)).setText("QH2038");
        click(appoint, R.id.mAppoint_add);
        // Keeps the current list so that the reload can be detected by reference.
        List<AppointBean> shown = data();
        click(waitFor(BindTeacherDialog.class).findViewById(R.id.mBind_sure));
        // the tabs and the first teacher's slots are loaded again before another tab is tapped
        idleUntil(() -> teachers.getChildCount() == 3 && data() != shown, 5000);
        assertEquals("绑定教师成功", toast());

        // The new teacher is the third tab, with four slots.
        click(teachers.getChildAt(2));
        idleUntil(() -> slots.getChildCount() == 4, 5000);
        assertEquals("赵思琪", data().get(0).getTeacher().getRealName());
    }

    /** Starts the lesson list, taps its header button and waits for the first teacher's 11 slots. */
    private void openAppoint() {
        // Robolectric records the started intent instead of launching it, so the booking screen is
        // built separately once the header button has proved to start it.
        lessons = Robolectric.setupActivity(LessonListActivity.class);
        click(lessons, R.id.mHeader_right_tv);
        assertEquals(AppointActivity.class.getName(), started(lessons));
        appoint = Robolectric.setupActivity(AppointActivity.class);
        teachers = appoint.findViewById(R.id.mAppoint_teacher_recy);
        slots = appoint.findViewById(R.id.mAppoint_slot_recy);
        // Two tabs and the first teacher's 11 slots, ids 1 to 11, show that the first loads have
        // finished.
        idleUntil(() -> teachers.getChildCount() == 2 && slots.getChildCount() == 11, 5000);
    }

    /**
     * Read afresh on each call, so callers see whichever list the adapter holds after a reload.
     */
    private List<AppointBean> data() {
        return ((AppointSlotAdapter) slots.getAdapter()).getData();
    }

    /**
     * Scans the current data for the server id; an id not present fails the test.
     */
    private int position(int slotId) {
        for (int i = 0; i < data().size(); i++) {
            if (data().get(i).getId() == slotId) {
                return i;
            }
        }
        throw new AssertionError("no slot " + slotId);
    }

    /** The text of view ID in the row of the slot SLOT_ID. */
    private String slot(int slotId, int id) {
        return row(slots, position(slotId), id);
    }

    private void tapSlot(int slotId) {
        // Clicks the row's view, which exists only while that row is laid out.
        click(slots.findViewHolderForAdapterPosition(position(slotId)).itemView);
    }

    private static String row(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /**
     * Polls the dialogs Robolectric has recorded until one of the given type is showing, keeping
     * the last match, for up to 5000 ms through idleUntil.
     */
    private static <D extends Dialog> D waitFor(Class<D> type) {
        // A one-element array lets the lambda hand its result out.
        Dialog[] found = new Dialog[1];
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // getShownDialogs keeps dialogs that were dismissed too, so isShowing picks only a
                // live one.
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        }, 5000);
        return type.cast(found[0]);
    }
}
