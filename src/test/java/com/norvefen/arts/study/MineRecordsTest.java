package com.norvefen.arts.study;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.norvefen.arts.study.ui.home.activity.ExerciseActivity;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.activity.CollectActivity;
import com.norvefen.arts.study.ui.mine.activity.FeedbackActivity;
import com.norvefen.arts.study.ui.mine.activity.FrogMoneyActivity;
import com.norvefen.arts.study.ui.mine.activity.HonorActivity;
import com.norvefen.arts.study.ui.mine.activity.IssueTypeActivity;
import com.norvefen.arts.study.ui.mine.activity.RecordWorkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;

import stubserver.SchoolServer;

import static com.norvefen.arts.study.ShopTest.open;
import static com.norvefen.arts.study.ShopTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24 and 25: honours, frog coins, favourites, practice and works records, practice sessions, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest {

    private SchoolServer server;
    private MainActivity main;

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
    public void honoursListThePlacesOfEachRankList() {
        openMine();
        HonorActivity honor = open(main, R.id.mMine_notice_linear, HonorActivity.class);
        RecyclerView list = honor.findViewById(R.id.mHonor_recy);
        TestSupport.idleUntil(() -> count(list) == 4, 5000);
        assertEquals("第4名", rowText(list, 0, R.id.mHonor_rank_tv));
        assertEquals("练琴周榜", rowText(list, 0, R.id.mHonor_type_tv));

        TabLayout tabs = honor.findViewById(R.id.mHonor_tab);
        tabs.getTabAt(1).select();
        TestSupport.idleUntil(() -> count(list) == 2 && "练琴月榜".equals(rowText(list, 0, R.id.mHonor_type_tv)), 5000);
        assertEquals("+80", rowText(list, 0, R.id.mHonor_point_tv));
    }

    @Test
    public void frogCoinsPageByTensBetweenTwoDays() {
        openMine();
        FrogMoneyActivity coins = open(main, R.id.mMine_frog_liner, FrogMoneyActivity.class);
        RecyclerView list = coins.findViewById(R.id.mFrog_recy);
        // the last month holds 11 records: the first page has 10, the next starts at row 10
        TestSupport.idleUntil(() -> count(list) == 10, 5000);
        assertEquals("+10", rowText(list, 0, R.id.mFrog_point_tv));
        assertEquals("-70", rowText(list, 7, R.id.mFrog_point_tv));
        ((SmartRefreshLayout) coins.findViewById(R.id.mRefreshLayout)).autoLoadMore();
        TestSupport.idleUntil(() -> count(list) == 11, 5000);
        assertEquals("作业全部完成", rowText(list, 10, R.id.mFrog_reason_tv));

        LocalDate today = LocalDate.now();
        pickDate(coins, R.id.mFrog_start_time, today.minusDays(95));
        pickDate(coins, R.id.mFrog_end_time, today.minusDays(55));
        TestSupport.click(coins.findViewById(R.id.mFrog_search));
        TestSupport.idleUntil(() -> count(list) == 2, 5000);
        assertEquals("连续打卡30天", rowText(list, 0, R.id.mFrog_reason_tv));
        assertEquals("期末汇报演出", rowText(list, 1, R.id.mFrog_reason_tv));

        pickDate(coins, R.id.mFrog_end_time, today.minusDays(92));
        TestSupport.click(coins.findViewById(R.id.mFrog_search));
        TestSupport.idleUntil(() -> coins.findViewById(R.id.mEmpty_view).getVisibility() == View.VISIBLE, 5000);
        assertEquals("暂无数据", text(coins, R.id.empty_hint));
    }

    @Test
    public void favouritesPageDeleteAndOpenWhileTheActivationLasts() {
        openMine();
        CollectActivity collect = open(main, R.id.mMine_collect_tv, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.mCollect_recy);
        TestSupport.idleUntil(() -> count(list) == 10, 5000);
        ((SmartRefreshLayout) collect.findViewById(R.id.mRefreshLayout)).autoLoadMore();
        TestSupport.idleUntil(() -> count(list) == 12, 5000);
        assertEquals("小星星变奏曲", rowText(list, 11, R.id.mCollect_name_tv));

        // delete the newest: the list is loaded again without it
        assertEquals("拜厄练习曲第8首", rowText(list, 0, R.id.mCollect_name_tv));
        TestSupport.click(holder(list, 0).findViewById(R.id.mCollect_delete_tv));
        TestSupport.idleUntil(() -> count(list) == 10 && "送别".equals(rowText(list, 0, R.id.mCollect_name_tv)), 5000);

        // the student's activation is open: the song's course list opens
        TestSupport.click(holder(list, 0));
        TestSupport.idleUntil(() -> shadowOf(collect).peekNextStartedActivity() != null, 5000);
        Intent master = shadowOf(collect).getNextStartedActivity();
        assertEquals("com.norvefen.arts.study.action.MASTER", master.getAction());
        assertEquals(5, master.getIntExtra("courseTypeId", -1));
        assertEquals("小汤普森简易钢琴教程1", master.getStringExtra("courseTitle"));
    }

    @Test
    public void anExpiredActivationOpensNoSong() {
        server.student().addProperty("id", 1002);
        openMine();
        CollectActivity collect = open(main, R.id.mMine_collect_tv, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.mCollect_recy);
        TestSupport.idleUntil(() -> count(list) == 1, 5000);
        TestSupport.click(holder(list, 0));
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("到期，请联系校区续费"));
        assertEquals(null, shadowOf(collect).getNextStartedActivity());
    }

    @Test
    public void recordsCanBeDeletedAndWorksShowTheirDetails() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordWorkActivity records = open(main, R.id.production_ly, RecordWorkActivity.class);
        RecyclerView list = records.findViewById(R.id.mRecord_recy);
        TestSupport.idleUntil(() -> count(list) == 6, 5000);
        assertEquals("送别", rowText(list, 0, R.id.mCollect_name_tv));
        TestSupport.click(holder(list, 0).findViewById(R.id.mCollect_delete_tv));
        TestSupport.idleUntil(() -> count(list) == 5 && "天空之城".equals(rowText(list, 0, R.id.mCollect_name_tv)), 5000);

        TabLayout tabs = records.findViewById(R.id.mRecord_tab);
        tabs.getTabAt(1).select();
        TestSupport.idleUntil(() -> count(list) == 5 && "卡农".equals(rowText(list, 0, R.id.mRecordWork_song_tv)), 5000);
        TestSupport.click(holder(list, 0));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("老师点评：完成得很好，注意手型。"));
    }

    @Test
    public void practiceSessionsBetweenTwoDays() {
        openMine();
        ExerciseActivity exercise = open(main, R.id.mMine_player_tv, ExerciseActivity.class);
        // nothing in the last month
        TestSupport.idleUntil(() -> exercise.findViewById(R.id.mEmpty_view).getVisibility() == View.VISIBLE, 5000);
        assertEquals("暂无数据", text(exercise, R.id.empty_hint));

        pickDate(exercise, R.id.mExercise_start_time, LocalDate.of(2024, 4, 11));
        pickDate(exercise, R.id.mExercise_end_time, LocalDate.of(2024, 4, 18));
        TestSupport.click(exercise.findViewById(R.id.mExercise_search));
        RecyclerView list = exercise.findViewById(R.id.mExercise_recy);
        TestSupport.idleUntil(() -> count(list) == 3, 5000);
        assertEquals("小星星", rowText(list, 0, R.id.mExercise_song_tv));
        assertEquals("练琴25分钟", rowText(list, 0, R.id.mExercise_minutes_tv));
        assertEquals("91分", rowText(list, 0, R.id.mExercise_score_tv));
        assertEquals("欢乐颂", rowText(list, 2, R.id.mExercise_song_tv));
    }

    @Test
    public void feedbackNeedsTextAndATypeAndSendsThePicture() throws IOException {
        openMine();
        FeedbackActivity feedback = open(main, R.id.mMine_opinion_tv, FeedbackActivity.class);
        TestSupport.click(feedback.findViewById(R.id.mFeedback_submit_tv));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.mFeedback_content_et)).setText("视频有时播放不了");
        TestSupport.click(feedback.findViewById(R.id.mFeedback_submit_tv));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        // the type is picked in IssueTypeActivity, which answers with its name and id
        TestSupport.click(feedback.findViewById(R.id.mFeedback_type_liner));
        Intent typeRequest = shadowOf(feedback).getNextStartedActivity();
        IssueTypeActivity types = Robolectric.buildActivity(IssueTypeActivity.class, typeRequest).setup().get();
        RecyclerView list = types.findViewById(R.id.mIssue_recy);
        TestSupport.idleUntil(() -> count(list) == 5, 5000);
        TestSupport.click(holder(list, 1));
        assertTrue(types.isFinishing());
        Intent picked = shadowOf(types).getResultIntent();
        shadowOf(feedback).receiveResult(typeRequest, Activity.RESULT_OK, picked);
        assertEquals("使用问题", text(feedback, R.id.mFeedback_type_tv));

        // a picture from the album is uploaded
        File picture = File.createTempFile("picture", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        TestSupport.click(feedback.findViewById(R.id.mFeedback_img));
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertArrayEquals(bytes, read(new URL(server.baseUrl() + "upload/file?id=1")));

        TestSupport.click(feedback.findViewById(R.id.mFeedback_submit_tv));
        TestSupport.idleUntil(feedback::isFinishing, 5000);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.mMine));
        TestSupport.idleUntil(() -> "林小雨".equals(text(main, R.id.mMine_name_tv)), 5000);
    }

    private static byte[] read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }

    /** Taps the date field, sets the picker of the dialog it opens to DAY and confirms. */
    private static void pickDate(Activity activity, int field, LocalDate day) {
        TestSupport.click(activity.findViewById(field));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = findPicker(dialog.getWindow().getDecorView());
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), text(activity, field));
    }

    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker picker = findPicker(((ViewGroup) view).getChildAt(i));
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at POSITION, laid out first so that it exists. */
    private static View holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        View row = holder(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
