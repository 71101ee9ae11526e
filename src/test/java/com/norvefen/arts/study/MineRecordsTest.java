/*
 * Drives the Mine tab's record screens under Robolectric. Each test reaches its screen through the
 * imported ShopTest.mine() and ShopTest.open(), then waits with idleUntil until the RecyclerView
 * adapter reaches an expected item count. It then checks row texts read through
 * ShopTest.rowText(). Date-range searches go through the local pickDate, which fills the dialog's
 * DatePicker and confirms it before the screen's search button is tapped. Started intents are read
 * back from the activity's shadow and inspected, or used to build the next screen; they are not
 * run on their own.
 */
package com.norvefen.arts.study;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.norvefen.arts.study.ui.home.activity.ExerciseActivity;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;

import static com.norvefen.arts.study.ShopTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Honours, frog coins, favourites, practice and works records, practice sessions, feedback. */
public class MineRecordsTest extends TestSupport {

    @Test
    public void honoursListThePlacesOfEachRankList() {
        HonorActivity honor = open(mine(), R.id.mMine_notice_linear, HonorActivity.class);
        RecyclerView list = honor.findViewById(R.id.mHonor_recy);
        idleUntil(() -> count(list) == 4, 5000);
        // Type and rank sit in separate TextViews of one row, so they are joined with a space and
        // checked in a single assertion.
        assertEquals("练琴周榜 第4名", rowText(list, 0, R.id.mHonor_type_tv) + " " + rowText(list, 0, R.id.mHonor_rank_tv));
        ((TabLayout) honor.findViewById(R.id.mHonor_tab)).getTabAt(1).select();
        // The count alone could already match before the second tab's data replaces the first
        // tab's rows, so the row's type text is required too before the points are read.
        idleUntil(() -> count(list) == 2 && "练琴月榜".equals(rowText(list, 0, R.id.mHonor_type_tv)), 5000);
        assertEquals("+80", rowText(list, 0, R.id.mHonor_point_tv));
    }

    @Test
    public void frogCoinsPageByTensBetweenTwoDays() {
        FrogMoneyActivity coins = open(mine(), R.id.mMine_frog_liner, FrogMoneyActivity.class);
        RecyclerView list = coins.findViewById(R.id.mFrog_recy);
        // the last month holds 11 records: the first page has 10, the next starts at row 10
        idleUntil(() -> count(list) == 10, 5000);
        assertEquals("-70", rowText(list, 7, R.id.mFrog_point_tv));
        // Scrolling to the end asks for the next page, which brings only the one remaining record.
        scrollToEnd(list);
        idleUntil(() -> count(list) == 11, 5000);
        assertEquals("作业全部完成", rowText(list, 10, R.id.mFrog_reason_tv));

        // The ranges are computed from today so they move with the current date; a window from 95
        // to 55 days back is expected to hold two records.
        LocalDate today = LocalDate.now();
        pickDate(coins, R.id.mFrog_start_time, today.minusDays(95));
        pickDate(coins, R.id.mFrog_end_time, today.minusDays(55));
        click(coins, R.id.mFrog_search);
        idleUntil(() -> count(list) == 2, 5000);
        assertEquals("期末汇报演出", rowText(list, 1, R.id.mFrog_reason_tv));

        // Moving the end to 92 days back leaves a three-day window, 95 to 92 days ago, with no
        // records, so the empty hint is shown instead of rows.
        pickDate(coins, R.id.mFrog_end_time, today.minusDays(92));
        click(coins, R.id.mFrog_search);
        awaitText(coins, R.id.empty_hint, "暂无数据");
    }

    @Test
    public void favouritesPageDeleteAndOpenWhileTheActivationLasts() {
        CollectActivity collect = open(mine(), R.id.mMine_collect_tv, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.mCollect_recy);
        // A first page of 10 rows, then 2 more after scrolling: 12 favourites in all.
        idleUntil(() -> count(list) == 10, 5000);
        scrollToEnd(list);
        idleUntil(() -> count(list) == 12, 5000);

        // delete the newest: the list is loaded again without it
        assertEquals("拜厄练习曲第8首", rowText(list, 0, R.id.mCollect_name_tv));
        // After the delete the list is loaded again from its first page, so the count falls to 10,
        // one page, rather than 11, and the next favourite moves to row 0.
        click(row(list, 0).findViewById(R.id.mCollect_delete_tv));
        idleUntil(() -> count(list) == 10 && "送别".equals(rowText(list, 0, R.id.mCollect_name_tv)), 5000);

        // with an activation the test grants, the song's course list opens
        school.grantActivation(30);
        // The row starts an activity by action string rather than by class, so the test waits
        // until a started intent exists, then checks its action and extras.
        click(row(list, 0));
        idleUntil(() -> shadowOf(collect).peekNextStartedActivity() != null, 5000);
        Intent master = shadowOf(collect).getNextStartedActivity();
        assertEquals("com.norvefen.arts.study.action.MASTER", master.getAction());
        assertEquals(5, master.getIntExtra("courseTypeId", -1));
        assertEquals("小汤普森简易钢琴教程1", master.getStringExtra("courseTitle"));
    }

    @Test
    public void anExpiredActivationOpensNoSong() {
        CollectActivity collect = open(mine(), R.id.mMine_collect_tv, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.mCollect_recy);
        idleUntil(() -> count(list) > 0, 5000);
        // Without grantActivation the tap is refused with a toast and no activity is started.
        click(row(list, 0));
        idleUntil(() -> toast() != null, 5000);
        assertTrue(toast().endsWith("到期，请联系校区续费"));
        assertNull(started(collect));
    }

    @Test
    public void recordsCanBeDeletedAndWorksShowTheirDetails() {
        // The works entry is tapped on MainActivity without switching to the Mine tab first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordWorkActivity records = open(main, R.id.production_ly, RecordWorkActivity.class);
        RecyclerView list = records.findViewById(R.id.mRecord_recy);
        idleUntil(() -> count(list) == 6, 5000);
        // The delete button of these rows uses the same id as in the favourites rows.
        click(row(list, 0).findViewById(R.id.mCollect_delete_tv));
        idleUntil(() -> count(list) == 5 && "天空之城".equals(rowText(list, 0, R.id.mCollect_name_tv)), 5000);

        ((TabLayout) records.findViewById(R.id.mRecord_tab)).getTabAt(1).select();
        // The second tab shows works in another row layout, so its song name is read through
        // mRecordWork_song_tv.
        idleUntil(() -> count(list) == 5 && "卡农".equals(rowText(list, 0, R.id.mRecordWork_song_tv)), 5000);
        click(row(list, 0));
        // A work's details appear in an AlertDialog whose standard message view carries the
        // teacher's remark.
        idleUntil(() -> dialog() instanceof AlertDialog && dialog().isShowing(), 5000);
        assertTrue(text(dialog().getWindow().getDecorView(), android.R.id.message).contains("老师点评：完成得很好，注意手型。"));
    }

    @Test
    public void practiceSessionsBetweenTwoDays() {
        ExerciseActivity exercise = open(mine(), R.id.mMine_player_tv, ExerciseActivity.class);
        RecyclerView list = exercise.findViewById(R.id.mExercise_recy);
        // the last month: all five, newest first
        idleUntil(() -> count(list) == 5 && "卡农".equals(rowText(list, 0, R.id.mExercise_song_tv)), 5000);
        LocalDate today = LocalDate.now();
        // A window from 12 to 4 days back is expected to keep three of the five sessions.
        pickDate(exercise, R.id.mExercise_start_time, today.minusDays(12));
        pickDate(exercise, R.id.mExercise_end_time, today.minusDays(4));
        click(exercise, R.id.mExercise_search);
        idleUntil(() -> count(list) == 3, 5000);
        assertEquals("小星星 练琴25分钟 91分", rowText(list, 0, R.id.mExercise_song_tv) + " "
                + rowText(list, 0, R.id.mExercise_minutes_tv) + " " + rowText(list, 0, R.id.mExercise_score_tv));
    }

    @Test
    public void feedbackNeedsTextAndATypeAndSendsThePicture() throws IOException {
        FeedbackActivity feedback = open(mine(), R.id.mMine_opinion_tv, FeedbackActivity.class);
        // The content is checked before the type: with both empty only the content message
        // appears.
        click(feedback, R.id.mFeedback_submit_tv);
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.mFeedback_content_et)).setText("视频有时播放不了");
        click(feedback, R.id.mFeedback_submit_tv);
        assertEquals("请选择问题类型", toast());

        // the type is picked in IssueTypeActivity, which answers with its name and id
        click(feedback, R.id.mFeedback_type_liner);
        // The type request is taken from the shadow and used to build IssueTypeActivity itself;
        // its result intent is then handed back through receiveResult.
        Intent typeRequest = shadowOf(feedback).getNextStartedActivity();
        IssueTypeActivity types = Robolectric.buildActivity(IssueTypeActivity.class, typeRequest).setup().get();
        RecyclerView list = types.findViewById(R.id.mIssue_recy);
        idleUntil(() -> count(list) == 5, 5000);
        click(row(list, 1));
        shadowOf(feedback).receiveResult(typeRequest, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("使用问题", text(feedback, R.id.mFeedback_type_tv));

        // a picture from the album is uploaded
        File picture = File.createTempFile("picture", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);
        click(feedback, R.id.mFeedback_img);
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is a file Uri of the temporary picture; the upload shows a dialog, and
        // its closing is taken as the end of the upload.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idleUntil(() -> !dialog().isShowing(), 5000);
        // The upload is read back from the school fixture over HTTP, so the assertion compares the
        // exact bytes it received.
        try (InputStream in = new URL(school.baseUrl() + "upload/file?id=1").openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        click(feedback, R.id.mFeedback_submit_tv);
        // A successful submit finishes the screen, so isFinishing marks the end of the request.
        idleUntil(feedback::isFinishing, 5000);
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    /** Taps the date field, sets the picker of the dialog it opens to DAY and confirms. */
    private static void pickDate(Activity activity, int field, LocalDate day) {
        click(activity, field);
        AlertDialog dialog = (AlertDialog) dialog();
        DatePicker picker = findPicker(dialog.getWindow().getDecorView());
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), text(activity, field));
    }

    /**
     * Depth-first search that returns the first DatePicker found, or null when the tree holds
     * none. For a view that is no ViewGroup the loop condition fails at once.
     */
    private static DatePicker findPicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker picker = findPicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    /**
     * Counts the adapter's items, not the laid-out rows, so rows not yet on screen are included.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}
