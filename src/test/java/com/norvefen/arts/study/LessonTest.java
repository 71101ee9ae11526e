package com.norvefen.arts.study;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.ui.lesson.activity.AppointActivity;
import com.norvefen.arts.study.ui.lesson.activity.LessonListActivity;
import com.norvefen.arts.study.ui.lesson.activity.LessonReportActivity;
import com.norvefen.arts.study.ui.lesson.adapter.LessonListAdapter;
import com.norvefen.arts.study.ui.lesson.bean.LessonBean;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.ui.lesson.fregment.LessonListFragment;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.video.callback.BooksCallBack;
import com.norvefen.arts.study.ui.video.callback.ClassDetailsCallBack;
import com.norvefen.arts.study.ui.video.callback.GetCourseCallBack;
import com.norvefen.arts.study.ui.video.callback.GetKeJianCallBack;
import com.norvefen.arts.study.ui.video.callback.GetPoneCallBack;
import com.norvefen.arts.study.ui.video.callback.GetStudentNumCallBack;
import com.norvefen.arts.study.ui.video.callback.LessonsCallBack;
import com.norvefen.arts.study.ui.video.callback.MyCallBack;
import com.norvefen.arts.study.ui.video.callback.PieceCallBack;
import com.norvefen.arts.study.ui.video.callback.UpLoadMoreCallBack;
import com.norvefen.arts.study.ui.video.callback.UploadPicCallBack;
import com.norvefen.arts.study.ui.video.fregmnet.BooksDialogfragment;
import com.norvefen.arts.study.ui.video.model.ClassDetailsModel;
import com.norvefen.arts.study.ui.video.model.GetCourseModel;
import com.norvefen.arts.study.ui.video.model.GetKeJianModel;
import com.norvefen.arts.study.ui.video.model.GetPhoneModel;
import com.norvefen.arts.study.ui.video.model.LessonModel;
import com.norvefen.arts.study.ui.video.model.MyModel;
import com.norvefen.arts.study.ui.video.model.ScanBooksModel;
import com.norvefen.arts.study.ui.video.model.ScanpiecesModel;
import com.norvefen.arts.study.ui.video.model.StudentModel;
import com.norvefen.arts.study.ui.video.model.UpLoadMoreModel;
import com.norvefen.arts.study.ui.video.model.UploadPicModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xl.ratingbar.MyRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 and 28: the video lessons from the Home tile, their details, report and class dialog; the callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LessonTest {

    private LessonListActivity lessons;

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
    public void homeTileListsTheLessonsToComeAndTheDoneOnes() {
        RecyclerView toCome = openLessons(0, 10);
        assertEquals("2027-01-04", rowText(toCome, 0, R.id.mLesson_date_tv));
        assertEquals("10:00-10:45", rowText(toCome, 0, R.id.mLesson_time_tv));
        assertEquals("李明远", rowText(toCome, 0, R.id.mLesson_teacher_tv));
        assertEquals("去上课", rowText(toCome, 0, R.id.mLesson_enter_tv));

        SmartRefreshLayout refresh = page(0).getView().findViewById(R.id.mRefreshLayout);
        refresh.autoLoadMore();
        TestSupport.idleUntil(() -> toCome.getAdapter().getItemCount() == 12, 5000);
        refresh.autoLoadMore();
        TestSupport.idleUntil(() -> !refresh.isLoading(), 5000);
        assertEquals(12, toCome.getAdapter().getItemCount());

        RecyclerView done = waitForRows(1, 3);
        assertEquals("2026-12-09", rowText(done, 0, R.id.mLesson_date_tv));
        assertEquals("已上课", rowText(done, 0, R.id.mLesson_enter_tv));
        assertEquals("已过期", rowText(done, 2, R.id.mLesson_enter_tv));
        assertEquals(View.GONE, page(1).getView().findViewById(R.id.mEmpty_view).getVisibility());
    }

    @Test
    public void headerButtonOpensBookingAndTheListReloadsOnReturn() {
        RecyclerView toCome = openLessons(0, 10);
        ((SmartRefreshLayout) page(0).getView().findViewById(R.id.mRefreshLayout)).autoLoadMore();
        TestSupport.idleUntil(() -> toCome.getAdapter().getItemCount() == 12, 5000);

        TestSupport.click(lessons.findViewById(R.id.mHeader_right_tv));
        Intent appoint = shadowOf(lessons).getNextStartedActivityForResult().intent;
        assertEquals(AppointActivity.class.getName(), appoint.getComponent().getClassName());
        shadowOf(lessons).receiveResult(appoint, Activity.RESULT_CANCELED, null);
        TestSupport.idleUntil(() -> toCome.getAdapter().getItemCount() == 10, 5000);
    }

    @Test
    public void aStudentWithoutLessonsSeesTheEmptyView() {
        TestSupport.server().student().addProperty("id", 1003);
        lessons = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        View empty = pageView(0, R.id.mEmpty_view);
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, pageView(0, R.id.mLesson_recy).getVisibility());
    }

    @Test
    public void detailIconShowsTheLessonInADialog() {
        RecyclerView toCome = openLessons(0, 10);
        TestSupport.click(toCome.getChildAt(1).findViewById(R.id.mLesson_detail_img));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("2027-01-05") && message.contains("18:30-19:00"));
        assertTrue(message, message.contains("王雅琴") && message.contains("青禾艺术中心"));
    }

    @Test
    public void reportIconOpensTheReportWithRatingsAndDoodles() {
        openLessons(0, 10);
        RecyclerView done = waitForRows(1, 3);
        TestSupport.click(done.getChildAt(1).findViewById(R.id.mLesson_report_img));
        Intent intent = shadowOf(lessons).getNextStartedActivity();
        assertEquals(3101, intent.getIntExtra("lessonId", 0));

        LessonReportActivity report = Robolectric.buildActivity(LessonReportActivity.class, intent).setup().get();
        TextView teacher = report.findViewById(R.id.mDetail_teacher_tv);
        TestSupport.idleUntil(() -> teacher.getText().length() > 0, 5000);
        assertEquals("王雅琴", teacher.getText().toString());
        assertEquals("45分钟", text(report, R.id.mReport_duration_tv));
        assertEquals("节奏稳定，左手还需多练琶音。", text(report, R.id.mReport_comment));
        int[] bars = {R.id.mReport_rating1, R.id.mReport_rating2, R.id.mReport_rating3,
                R.id.mReport_rating4, R.id.mReport_rating5, R.id.mReport_rating6};
        int[] expected = {5, 4, 4, 3, 5, 4};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(expected[i], ((MyRatingBar) report.findViewById(bars[i])).getCountSelected());
        }
        assertEquals(2, ((RecyclerView) report.findViewById(R.id.mReport_doodle_recy)).getAdapter().getItemCount());
    }

    @Test
    public void goToClassOpensTheCoursewareBooksAndPieces() {
        RecyclerView toCome = openLessons(0, 10);
        TestSupport.click(toCome.getChildAt(0).findViewById(R.id.mLesson_enter_tv));
        shadowOf(Looper.getMainLooper()).idle();
        BooksDialogfragment dialog = (BooksDialogfragment) lessons.getSupportFragmentManager().findFragmentByTag("books");
        View root = dialog.getView();
        RecyclerView courseware = root.findViewById(R.id.courseRecy);
        TestSupport.idleUntil(() -> courseware.getAdapter().getItemCount() == 2 && courseware.getChildCount() == 2, 5000);
        assertEquals("第1课 音阶", rowText(courseware, 0, R.id.mCourseware_name));

        TestSupport.click(root.findViewById(R.id.musicbooks));
        RecyclerView books = root.findViewById(R.id.booklist);
        TestSupport.idleUntil(() -> books.getChildCount() == 3, 5000);
        assertEquals(View.VISIBLE, root.findViewById(R.id.two).getVisibility());
        assertEquals("车尔尼599", ((TextView) books.getChildAt(1)).getText().toString());

        TestSupport.click(books.getChildAt(0));
        RecyclerView pieces = root.findViewById(R.id.piecelist);
        TestSupport.idleUntil(() -> pieces.getChildCount() == 3, 5000);
        assertEquals(View.VISIBLE, root.findViewById(R.id.three).getVisibility());
        assertEquals("练习曲 第2首", ((TextView) pieces.getChildAt(1)).getText().toString());

        TestSupport.click(root.findViewById(R.id.other1));
        assertEquals(View.VISIBLE, root.findViewById(R.id.two).getVisibility());
        TestSupport.click(root.findViewById(R.id.close2));
        assertNull(lessons.getSupportFragmentManager().findFragmentByTag("books"));
    }

    @Test
    public void cameraAndAlbumOpenAndAPictureClosesTheClassDialog() {
        RecyclerView toCome = openLessons(0, 10);
        TestSupport.click(toCome.getChildAt(0).findViewById(R.id.mLesson_enter_tv));
        shadowOf(Looper.getMainLooper()).idle();
        View root = lessons.getSupportFragmentManager().findFragmentByTag("books").getView();
        TestSupport.click(root.findViewById(R.id.photograph));
        Intent camera = shadowOf(lessons).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        TestSupport.click(root.findViewById(R.id.album));
        Intent pick = shadowOf(lessons).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        shadowOf(lessons).receiveResult(pick, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lessons.getSupportFragmentManager().findFragmentByTag("books"));
    }

    @Test
    public void rowStatusRules() {
        LessonListAdapter adapter = new LessonListAdapter(R.layout.item_lesson_list, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] labels = {"去上课", "去上课", "已上课", "已过期", "已上课"};
        for (int status = 0; status < labels.length; status++) {
            BaseViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.setNewData(Collections.singletonList(lesson(status)));
            adapter.onBindViewHolder(row, 0);
            boolean goToClass = status < 2;
            assertEquals(labels[status], ((TextView) row.getView(R.id.mLesson_enter_tv)).getText().toString());
            assertEquals(goToClass ? View.INVISIBLE : View.VISIBLE, row.getView(R.id.mLesson_report_img).getVisibility());
            assertEquals(goToClass ? R.drawable.lesson_button_shap : R.drawable.lesson_button_shap_disable,
                    shadowOf(row.getView(R.id.mLesson_enter_tv).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void callbacksParseTheEnvelope() throws Exception {
        String any = "{\"state\":3,\"message\":\"m\",\"data\":{\"a\":1}}";
        ClassDetailsModel classDetails = new ClassDetailsCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(ClassDetailsModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(classDetails.getState(), classDetails.getMessage(), classDetails.getData());
        GetCourseModel course = new GetCourseCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(GetCourseModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(course.getState(), course.getMessage(), course.getData());
        GetKeJianModel keJian = new GetKeJianCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(GetKeJianModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(keJian.getState(), keJian.getMessage(), keJian.getData());
        GetPhoneModel phone = new GetPoneCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(GetPhoneModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(phone.getState(), phone.getMessage(), phone.getData());
        StudentModel student = new GetStudentNumCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(StudentModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(student.getState(), student.getMessage(), student.getData());
        LessonModel lesson = new LessonsCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(LessonModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(lesson.getState(), lesson.getMessage(), lesson.getData());
        MyModel my = new MyCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(MyModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(my.getState(), my.getMessage(), my.getData());
        UpLoadMoreModel more = new UpLoadMoreCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(UpLoadMoreModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(more.getState(), more.getMessage(), more.getData());
        UploadPicModel pic = new UploadPicCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(UploadPicModel m, int id) { }
        }.parseNetworkResponse(reply(any), 0);
        assertEnvelope(pic.getState(), pic.getMessage(), pic.getData());

        String list = "{\"state\":0,\"message\":\"success\",\"data\":[{\"id\":7,\"name\":\"n\"}]}";
        ScanBooksModel books = new BooksCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(ScanBooksModel m, int id) { }
        }.parseNetworkResponse(reply(list), 0);
        assertEquals(0, books.getState());
        assertEquals(7, books.getData().get(0).getId());
        assertEquals("n", books.getData().get(0).getName());
        ScanpiecesModel pieces = new PieceCallBack() {
            public void onError(Call c, Exception e, int id) { }
            public void onResponse(ScanpiecesModel m, int id) { }
        }.parseNetworkResponse(reply(list), 0);
        assertEquals("success", pieces.getMessage());
        assertEquals(7, pieces.getData().get(0).getId());
        assertEquals("n", pieces.getData().get(0).getName());
    }

    /** Starts the app, taps the Home tile "视频陪练", opens the lesson list and waits for ROWS rows on page PAGE. */
    private RecyclerView openLessons(int page, int rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.mHome_lesson));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), intent.getComponent().getClassName());
        lessons = Robolectric.buildActivity(LessonListActivity.class, intent).setup().get();
        return waitForRows(page, rows);
    }

    private RecyclerView waitForRows(int page, int rows) {
        TestSupport.idleUntil(() -> page(page) != null && page(page).getView() != null, 5000);
        RecyclerView list = pageView(page, R.id.mLesson_recy);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() >= 3, 5000);
        return list;
    }

    private Fragment page(int type) {
        for (Fragment fragment : lessons.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LessonListFragment && fragment.getArguments().getInt("type") == type) {
                return fragment;
            }
        }
        return null;
    }

    private <V extends View> V pageView(int type, int id) {
        TestSupport.idleUntil(() -> page(type) != null && page(type).getView() != null, 5000);
        return page(type).getView().findViewById(id);
    }

    private static LessonBean lesson(int status) {
        TeacherBean teacher = new TeacherBean();
        teacher.setRealName("T");
        LessonBean lesson = new LessonBean();
        lesson.setStartTime("2027-01-04 10:00:00");
        lesson.setDuration(30);
        lesson.setStatus(status);
        lesson.setTeacher(teacher);
        return lesson;
    }

    private static void assertEnvelope(int state, String message, Object data) {
        assertEquals(3, state);
        assertEquals("m", message);
        assertNotNull(data);
        assertEquals(1.0, ((Map<?, ?>) data).get("a"));
    }

    private static Response reply(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
