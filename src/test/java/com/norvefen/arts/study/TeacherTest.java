/*
 * Covers the Teacher tab of MainActivity, the add-by-code screen LessonTeacherActivity with its
 * BindTeacherDialog, and TeacherDetailsActivity, against the SchoolServer data that TestSupport
 * resets before each test. Each test first calls openTeacherTab, which leaves the activity in main
 * and the tab's RecyclerView in list with two rows laid out. Later steps read list again to see
 * the reload that binding or unbinding causes. Robolectric only records the activities the app
 * starts, so each test builds the next one itself, either fresh or from the Intent main recorded.
 */
package com.norvefen.arts.study;

import android.content.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.norvefen.arts.study.ui.event.TeacherRefreshEvent;
import com.norvefen.arts.study.ui.lesson.activity.LessonTeacherActivity;
import com.norvefen.arts.study.ui.lesson.adapter.LessonTeacherAdapter;
import com.norvefen.arts.study.ui.lesson.bean.LessonTeacherBean;
import com.norvefen.arts.study.ui.lesson.views.BindTeacherDialog;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.teacher.TeacherDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Teacher tab's list, adding a teacher by code, a teacher's details and unbinding. */
public class TeacherTest extends TestSupport {

    private MainActivity main;
    private RecyclerView list;

    @Test
    public void tabListsTheBoundTeachersOrTheEmptyView() {
        openTeacherTab();
        View row = list.getChildAt(0);
        assertEquals("王雅琴", text(row, R.id.item_teacher_name_tv));
        assertEquals("青禾艺术中心 城东校区", text(row, R.id.item_teacher_campus_tv));
        assertEquals("添加时间：2023-09-02", text(row, R.id.item_teacher_time_tv));
        // The avatar's tag holds Glide's Request; waiting for it to complete lets the image load
        // finish before the next step.
        idleUntil(((Request) row.findViewById(R.id.item_teacher_img).getTag())::isComplete, 5000);

        // Changing the student id on the server and then posting the refresh event makes the tab
        // reload for a student with no bound teachers, so the empty view replaces the list.
        school.student().addProperty("id", 1002);
        EventBus.getDefault().post(new TeacherRefreshEvent(true, -1));
        idleUntil(() -> main.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void addingByCodeBindsTheTeacherAndReloadsBothLists() {
        openTeacherTab();
        click(main, R.id.add_tv);
        // The tap only records an Intent here, so the test checks its target and then sets up
        // LessonTeacherActivity by itself.
        assertEquals(LessonTeacherActivity.class.getName(), started(main));
        LessonTeacherActivity add = Robolectric.setupActivity(LessonTeacherActivity.class);
        click(add, R.id.mTextAdd);
        // An empty code is refused at once with a toast, while the unknown code below needs a
        // server reply, hence the wait there.
        assertEquals("教师码不能为空", toast());
        EditText code = add.findViewById(R.id.mEditCode);
        code.setText("NOPE99");
        click(add, R.id.mTextAdd);
        idleUntil(() -> "该教师不存在".equals(toast()), 5000);

        code.setText("QH2038");
        click(add, R.id.mTextAdd);
        idleUntil(() -> dialog() instanceof BindTeacherDialog, 5000);
        BindTeacherDialog dialog = (BindTeacherDialog) dialog();
        assertEquals("青禾艺术中心 城西校区", text(dialog.getWindow().getDecorView(), R.id.mBind_teacher_campus));
        click(dialog.findViewById(R.id.mBind_sure));
        RecyclerView added = add.findViewById(R.id.mTeacher_recy);
        // Confirming must reload both lists: the add screen's and the Teacher tab's, which had two
        // rows, each reaching three.
        idleUntil(() -> added.getAdapter().getItemCount() == 3 && list.getAdapter().getItemCount() == 3, 5000);
        assertFalse(dialog.isShowing());
        assertEquals("绑定教师成功", toast());

        // a teacher without a picture gets the default avatar, not the one the row showed before
        ImageView avatar = added.getChildAt(0).findViewById(R.id.mTeacherAvatar);
        // The first load into this avatar must finish first, so the drawable checked below comes
        // from the rebind and not from a late load.
        idleUntil(((Request) avatar.getTag())::isComplete, 5000);
        ((LessonTeacherAdapter) added.getAdapter()).setNewData(Collections.singletonList(
                new Gson().fromJson("{realName:'周老师'}", LessonTeacherBean.class)));
        // The bean parsed here has only a name, so its picture field is unset; the list shrinks to
        // this one row.
        idleUntil(() -> added.getChildCount() == 1, 5000);
        // The same ImageView must be reused, since the point is that a recycled row drops the
        // picture it showed before.
        assertSame(avatar, added.getChildAt(0).findViewById(R.id.mTeacherAvatar));
        assertEquals(R.drawable.utils_default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailsCopyTheCodeAndUnbind() throws Exception {
        openTeacherTab();
        click(list.getChildAt(0));
        TeacherDetailsActivity details = Robolectric.buildActivity(TeacherDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("教师码：QH2011", text(details, R.id.teacher_code_tv));
        click(details, R.id.copy_tv);
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QH2011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toast());

        click(details, R.id.mTeacher_unbind);
        // Unbinding goes to the server and the details screen finishes when it answers; by then
        // the tab's list has reloaded to the one remaining teacher.
        idleUntil(details::isFinishing, 5000);
        assertEquals("解绑成功", toast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李明远", text(list.getChildAt(0), R.id.item_teacher_name_tv));
        URL url = new URL(System.getProperty("school.server") + "plapi/student/teacherListForPeilian");
        // Reads the teacher list straight from the server's endpoint, proving the unbinding
        // reached the server and not only the app's list; the \A delimiter makes next() return the
        // whole body.
        assertFalse(new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next().contains("王雅琴"));
    }

    /** Starts the app, taps the Teacher tab and waits for its two rows. */
    private void openTeacherTab() {
        main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.mSeniority);
        list = main.findViewById(R.id.teacher_rv);
        // Two rows are the teachers bound to the student in the seed data; the tests rely on their
        // order when they read rows 0 and 1.
        idleUntil(() -> list.getChildCount() == 2, 5000);
    }
}
