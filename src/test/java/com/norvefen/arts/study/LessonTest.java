/*
 * Robolectric tests drive the lesson list reached from the Home tile and check what its rows show.
 * They also cover how paging, booking, the detail dialog, the report screen and the class panel
 * react. Most tests go through openLessons, which builds MainActivity, taps the tile and builds
 * LessonListActivity from the intent that tap started. The activity is kept in the lessons field,
 * which page and waitForRows then search. page finds a LessonListFragment by its "type" argument;
 * these tests use 0 for the upcoming list and 1 for the past one. rowStatusRules binds the adapter
 * with no activity at all, and callbacksParseTheEnvelope feeds one fixed JSON body through each
 * callback's parseNetworkResponse.
 */
package com.norvefen.arts.study;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norvefen.arts.study.ui.lesson.activity.*;
import com.norvefen.arts.study.ui.lesson.adapter.LessonListAdapter;
import com.norvefen.arts.study.ui.lesson.bean.LessonBean;
import com.norvefen.arts.study.ui.lesson.fregment.LessonListFragment;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.video.callback.*;
import com.norvefen.arts.study.ui.video.model.*;
import com.plw.student.lib.beans.ResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xl.ratingbar.MyRatingBar;
import com.zhy.http.okhttp.callback.Callback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import okhttp3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The video lessons from the Home tile, their details, report and class dialog; the callbacks. */
@Config(qualifiers = "w360dp-h1000dp")
public class LessonTest extends TestSupport {

    /**
     * Set by openLessons or directly by a test; page reads its fragment manager, so it must be set
     * before page or waitForRows runs.
     */
    private LessonListActivity lessons;

    @Test
    public void homeTileListsTheLessonsAndBookingReloadsThem() {
        // Page 0 must first show ten rows; the later wait for 12 shows that ten is one page.
        RecyclerView toCome = openLessons(0, 10);
        assertEquals("2027-01-04", text(toCome.getChildAt(0), R.id.mLesson_date_tv));
        assertEquals("10:00-10:45", text(toCome.getChildAt(0), R.id.mLesson_time_tv));
        assertEquals("李明远", text(toCome.getChildAt(0), R.id.mLesson_teacher_tv));
        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.mRefreshLayout);
        // Reaching the end triggers load-more, which takes the count from 10 to 12.
        scrollToEnd(toCome);
        idleUntil(() -> toCome.getAdapter().getItemCount() == 12, 5000);
        // A second scroll to the end must leave nothing loading, so 12 is the whole list.
        scrollToEnd(toCome);
        idleUntil(() -> !refresh.isLoading(), 5000);
        assertEquals(12, toCome.getAdapter().getItemCount());

        // The header's right-hand text starts the booking screen for a result.
        click(lessons, R.id.mHeader_right_tv);
        Intent appoint = shadowOf(lessons).getNextStartedActivityForResult().intent;
        assertEquals(AppointActivity.class.getName(), appoint.getComponent().getClassName());
        // Even a cancelled result reloads the list: the wait below sees the count drop back from
        // 12 to the first page's 10.
        shadowOf(lessons).receiveResult(appoint, Activity.RESULT_CANCELED, null);
        idleUntil(() -> toCome.getAdapter().getItemCount() == 10, 5000);

        // The past page holds three lessons, and its third row is labelled as expired.
        RecyclerView done = waitForRows(1, 3);
        assertEquals("2026-12-09", text(done.getChildAt(0), R.id.mLesson_date_tv));
        assertEquals("已过期", text(done.getChildAt(2), R.id.mLesson_enter_tv));
    }

    @Test
    public void aStudentWithoutLessonsSeesTheEmptyView() {
        // Student id 1003 has no lessons on the fixture server, so page 0 hides its list and shows
        // the empty view.
        school.student().addProperty("id", 1003);
        lessons = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        // The activity is built directly rather than through openLessons, so the wait also covers
        // the fragment and its view not existing yet.
        idleUntil(() -> page(0) != null && page(0).getView() != null && page(0).getView().findViewById(R.id.mEmpty_view).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, page(0).getView().findViewById(R.id.mLesson_recy).getVisibility());
    }

    @Test
    public void detailIconShowsTheLessonInADialog() {
        RecyclerView toCome = openLessons(0, 10);
        // The detail icon on the second upcoming row opens an AlertDialog; its message must hold
        // the date, the time range and the place.
        click(toCome.getChildAt(1).findViewById(R.id.mLesson_detail_img));
        idleUntil(() -> dialog() instanceof AlertDialog, 5000);
        String message = text(dialog().getWindow().getDecorView(), android.R.id.message);
        assertTrue(message, message.contains("2027-01-05") && message.contains("18:30-19:00") && message.contains("青禾艺术中心"));
    }

    @Test
    public void reportIconOpensTheReportWithRatingsAndDoodles() {
        openLessons(0, 10);
        // The report icon on the second past row starts the report screen with lessonId 3101 as an
        // int extra, and 0 is the default if it is absent.
        click(waitForRows(1, 3).getChildAt(1).findViewById(R.id.mLesson_report_img));
        Intent intent = shadowOf(lessons).getNextStartedActivity();
        assertEquals(3101, intent.getIntExtra("lessonId", 0));

        // The report activity is built from the very intent the list started, so it reads that
        // same lessonId.
        LessonReportActivity report = Robolectric.buildActivity(LessonReportActivity.class, intent).setup().get();
        awaitText(report, R.id.mDetail_teacher_tv, "王雅琴");
        assertEquals("45分钟", text(report, R.id.mReport_duration_tv));
        assertEquals("节奏稳定，左手还需多练琶音。", text(report, R.id.mReport_comment));
        // The fourth rating bar must show three selected, and the doodle list must hold two
        // pictures.
        assertEquals(3, ((MyRatingBar) report.findViewById(R.id.mReport_rating4)).getCountSelected());
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.mReport_doodle_recy)).getAdapter().getItemCount());
    }

    @Test
    public void goToClassShowsCoursewareBooksPiecesAndAPictureClosesIt() {
        // Go-to-class on the first upcoming row adds a fragment tagged "books", whose view holds
        // the courseware, book and piece lists.
        click(openLessons(0, 10).getChildAt(0).findViewById(R.id.mLesson_enter_tv));
        View root = lessons.getSupportFragmentManager().findFragmentByTag("books").getView();
        RecyclerView courseware = root.findViewById(R.id.courseRecy);
        idleUntil(() -> courseware.getChildCount() == 2, 5000);
        assertEquals("第1课 音阶", text(courseware.getChildAt(0), R.id.mCourseware_name));

        // musicbooks switches to the book list; tapping its first book loads three pieces and
        // shows the "three" panel.
        click(root.findViewById(R.id.musicbooks));
        RecyclerView books = root.findViewById(R.id.booklist);
        idleUntil(() -> books.getChildCount() == 3, 5000);
        assertEquals("车尔尼599", ((TextView) books.getChildAt(1)).getText().toString());
        click(books.getChildAt(0));
        RecyclerView pieces = root.findViewById(R.id.piecelist);
        idleUntil(() -> pieces.getChildCount() == 3, 5000);
        assertEquals(View.VISIBLE, root.findViewById(R.id.three).getVisibility());
        assertEquals("练习曲 第2首", ((TextView) pieces.getChildAt(1)).getText().toString());
        // other1 and then other lead back to the "one" panel.
        click(root.findViewById(R.id.other1));
        click(root.findViewById(R.id.other));
        assertEquals(View.VISIBLE, root.findViewById(R.id.one).getVisibility());

        // photograph starts a capture for a result whose output Uri must use the content scheme.
        click(root.findViewById(R.id.photograph));
        Intent camera = shadowOf(lessons).getNextStartedActivityForResult().intent;
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        click(root.findViewById(R.id.album));
        Intent pick = shadowOf(lessons).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An OK result from the album pick removes the "books" fragment, so choosing a picture
        // closes the class panel.
        shadowOf(lessons).receiveResult(pick, Activity.RESULT_OK, new Intent());
        idleUntil(() -> lessons.getSupportFragmentManager().findFragmentByTag("books") == null, 5000);
    }

    @Test
    public void rowStatusRules() {
        // The adapter starts with null data and is then given one bean per status, from 0 to 4.
        LessonListAdapter adapter = new LessonListAdapter(R.layout.item_lesson_list, null);
        // The label expected for each status index: 0 and 1 give go-to-class, 2 and 4 give
        // attended, and 3 gives expired.
        String[] labels = {"去上课", "去上课", "已上课", "已过期", "已上课"};
        for (int status = 0; status < labels.length; status++) {
            // Each status gets a fresh holder, so nothing set by an earlier bind carries over.
            BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.setNewData(Collections.singletonList(new Gson().fromJson(
                    "{startTime:'2027-01-04 10:00:00',status:" + status + ",teacher:{}}", LessonBean.class)));
            adapter.onBindViewHolder(row, 0);
            assertEquals(labels[status], text(row.itemView, R.id.mLesson_enter_tv));
            // The report icon is INVISIBLE, keeping its space, for statuses 0 and 1, and VISIBLE
            // from 2 on.
            assertEquals(status < 2 ? View.INVISIBLE : View.VISIBLE, row.getView(R.id.mLesson_report_img).getVisibility());
        }
    }

    @Test
    public void callbacksParseTheEnvelope() throws Exception {
        // Only parseNetworkResponse is exercised, so each anonymous callback leaves onError and
        // onResponse empty.
        ResponseBase<?>[] models = {
                parse(new ClassDetailsCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(ClassDetailsModel m, int i) { } }),
                parse(new GetCourseCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(GetCourseModel m, int i) { } }),
                parse(new GetKeJianCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(GetKeJianModel m, int i) { } }),
                parse(new GetPoneCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(GetPhoneModel m, int i) { } }),
                parse(new GetStudentNumCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(StudentModel m, int i) { } }),
                parse(new LessonsCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(LessonModel m, int i) { } }),
                parse(new MyCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(MyModel m, int i) { } }),
                parse(new UpLoadMoreCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(UpLoadMoreModel m, int i) { } }),
                parse(new UploadPicCallBack() { public void onError(Call c, Exception e, int i) { } public void onResponse(UploadPicModel m, int i) { } })};
        // Every one of the nine models must carry state 3 and message "m".
        for (ResponseBase<?> model : models) {
            assertEquals(3, model.getState());
            assertEquals("m", model.getMessage());
            // data is read as a Map; Gson turns the JSON number 7 into the double 7.0.
            assertEquals(7.0, ((Map<?, ?>) model.getData()).get("name"));
        }
    }

    /**
     * Wraps the envelope in a minimal 200 OkHttp Response and passes 0 as the request id.
     */
    private static <M> M parse(Callback<M> callback) throws Exception {
        return callback.parseNetworkResponse(new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"state\":3,\"message\":\"m\",\"data\":{\"name\":7}}"))
                .build(), 0);
    }

    /** Taps the Home tile "视频陪练", opens the lesson list and waits for ROWS rows on page PAGE. */
    private RecyclerView openLessons(int page, int rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mHome_lesson);
        // The list activity is built from the intent MainActivity started, so it gets whatever
        // extras the tile sets.
        lessons = Robolectric.buildActivity(LessonListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return waitForRows(page, rows);
    }

    private RecyclerView waitForRows(int page, int rows) {
        // The list can only be looked up once the fragment and its view exist, so those are
        // awaited first.
        idleUntil(() -> page(page) != null && page(page).getView() != null, 5000);
        RecyclerView list = page(page).getView().findViewById(R.id.mLesson_recy);
        // Both the exact item count and at least three laid-out children are required, because
        // tests read children 0 to 2 by index.
        idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() >= 3, 5000);
        return list;
    }

    private Fragment page(int type) {
        for (Fragment fragment : lessons.getSupportFragmentManager().getFragments()) {
            // getArguments() is dereferenced, so every LessonListFragment in the manager must
            // carry a "type" argument.
            if (fragment instanceof LessonListFragment && fragment.getArguments().getInt("type") == type) {
                return fragment;
            }
        }
        // Returns null until the page's fragment is added; callers poll instead of failing.
        return null;
    }
}
