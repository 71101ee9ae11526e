/*
 * Robolectric tests for the hero ranking and the offline course screens opened from Home tiles.
 * They check screen text against the server's data and, through the app's Retrofit ServiceApi,
 * what the server recorded. open follows each tap by building the activity from the intent the tap
 * started. row joins an item_balance row's three texts so that one string can be compared. The
 * last test makes requests run synchronously and destroys each screen before its reply is
 * delivered, so it passes only if those late replies throw nothing.
 */
package com.norvefen.arts.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.ui.course.activity.*;
import com.norvefen.arts.study.ui.main.activity.*;
import com.norvefen.arts.study.ui.main.adapter.HeroesFragmentPagerAdapter;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.UserInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The hero ranking and the offline courses, from their Home tiles. */
public class CourseTest extends TestSupport {

    /**
     * The ranking counts only points inside its period. The first page has 10 rows, and scrolling
     * loads one more. The first hero, in first place with 220 points, and the last hero both show
     * an expired study state.
     */
    @Test
    public void heroRankingPagesAndShowsAHerosSurveyAndPoints() {
        SeniorityActivity ranking = ranking();
        RecyclerView list = ranking.findViewById(R.id.mCourse_list);
        // the 300 points of 45 days ago are out of the period
        assertEquals("林小雨 第1名 220", row(list, 0));
        // Scrolling to the end asks for the next page.
        scrollToEnd(list);
        // 10 rows from the first page plus 1 from the next gives 11.
        idleUntil(() -> list.getAdapter().getItemCount() == 11, 5000);
        // another student's activation has run out too
        scrollToEnd(list);
        // After the second scroll, the last laid-out child is the final hero.
        HeroesDetailsActivity last = open(ranking, list.getChildAt(list.getChildCount() - 1), HeroesDetailsActivity.class);
        awaitText(last, R.id.mState_tv, "学习已到期");

        list.scrollToPosition(0);
        // Row 0's holder stays null until the scroll back has laid it out again.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000);
        HeroesDetailsActivity details = open(ranking, list.findViewHolderForAdapterPosition(0).itemView, HeroesDetailsActivity.class);
        awaitText(details, R.id.mHeroes_ranking_tv, "第1名");
        assertEquals("220", text(details, R.id.mHeroes_frog_tv));
        assertEquals("林小雨", text(details, R.id.mSurvey_name));
        awaitText(details, R.id.mState_tv, "学习已到期");
        RecyclerView points = details.findViewById(R.id.mCourse_list);
        // The first hero has two point records.
        idleUntil(() -> points.getChildCount() == 2, 5000);
        // The middle part, the record's time, is matched loosely.
        assertTrue(row(points, 0).matches("期末汇报演出 .* \\+120"));
    }

    /**
     * Marks course 1's first homework row done and signs in with grade 5. The server, read through
     * ServiceApi, then holds grade 5 for the course and shows its first course as checked in.
     */
    @Test
    public void courseHomeworkIsMarkedDoneAndTheCourseSignedInWithAGrade() {
        MainActivity home = home();
        CourseActivity courses = open(home, home.findViewById(R.id.offline_course_ly), CourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.mCourse_list);
        // Two courses are on the first page; the first is not yet signed in.
        idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        assertTrue(row(list, 0).endsWith("未签到"));
        FlowActivity flow = open(courses, list.getChildAt(0), FlowActivity.class);
        idleUntil(() -> text(flow, R.id.mFlow_info).contains("音阶：C大调音阶双手"), 5000);

        CourseWorkActivity work = open(flow, flow.findViewById(R.id.mFlow_work), CourseWorkActivity.class);
        RecyclerView rows = work.findViewById(R.id.mCourse_list);
        idleUntil(() -> text(work, R.id.mState_tv).contains("还剩27天（作业期限：30天）")
                && rows.getChildCount() == 2, 5000);
        // Tapping a row's cost view marks that homework as done.
        click(rows.getChildAt(0).findViewById(R.id.mBalance_cost_tv));
        idleUntil(() -> row(rows, 0).endsWith("已完成"), 5000);

        StudentSignActivity sign = open(flow, flow.findViewById(R.id.mFlow_sign), StudentSignActivity.class);
        click(sign, R.id.mSign_submit);
        // Submitting with no grade only shows a toast, and the screen stays open.
        assertEquals("请给本节课评1到5分", toast());
        ((TextView) sign.findViewById(R.id.mSign_grade)).setText("5");
        click(sign, R.id.mSign_check);
        click(sign, R.id.mSign_submit);
        // The screen finishing is the sign that the submit was accepted.
        idleUntil(sign::isFinishing, 5000);
        // Reads back through the same Retrofit service the app uses.
        assertEquals(5, api().courseStudentFlow(1).blockingFirst().getData().getGrade());
        assertTrue(api().courseStudent(0, 10, "").blockingFirst().getData().getPagination()
                .getResultList().get(0).isIsStudentCheckin());
    }

    /**
     * Failed requests show their messages as toasts. This covers a student who was never
     * activated, the unknown course 99, and course 2, whose 30-day homework term is over, so
     * tapping its row is refused.
     */
    @Test
    public void serverErrorsReachOnErrorAndClosedHomeworkStaysUndone() {
        // student 1003 was never activated: the dynamic page's findLastByStudentId fails
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the pager's second page is hosted, in a bare FragmentActivity for student 1003, so
        // only that page's requests run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HeroesFragmentPagerAdapter(
                host.getSupportFragmentManager(), 0, 1003, "", "", "", "", 0).getItem(1)).commitNow();
        idleUntil(() -> "没有激活记录".equals(toast()), 5000);

        courseWork(99);
        idleUntil(() -> "未开通该课程".equals(toast()), 5000);

        // course 2 was 40 days ago: its homework closed after 30
        CourseWorkActivity work = courseWork(2);
        RecyclerView rows = work.findViewById(R.id.mCourse_list);
        // Course 2's screen shows the closed state and one homework row.
        idleUntil(() -> text(work, R.id.mState_tv).startsWith("作业已截止") && rows.getChildCount() == 1, 5000);
        click(rows.getChildAt(0).findViewById(R.id.mBalance_cost_tv));
        assertEquals("作业已截止", toast());
    }

    /**
     * The screens are gone before their replies are delivered. The test still requires the grade
     * for course 1 to reach the server.
     */
    @Test
    public void repliesThatArriveAfterTheScreenClosedAreDropped() {
        home();
        // each request runs at once on the calling thread; its reply waits in the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // the homework, its open course and the setting
            Robolectric.buildActivity(CourseWorkActivity.class, new Intent().putExtra("id", 1)).create().destroy();
            // Idling delivers the queued replies to the destroyed activity.
            shadowOf(Looper.getMainLooper()).idle();

            ActivityController<CourseWorkActivity> work = Robolectric.buildActivity(CourseWorkActivity.class,
                    new Intent().putExtra("id", 1)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = work.get().findViewById(R.id.mCourse_list);
            // Under the trampoline the server answers this tap at once, while its reply waits in
            // the looper until after destroy.
            rows.getChildAt(0).findViewById(R.id.mBalance_cost_tv).performClick();
            work.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();

            // a grade taken, and one for a course the server doesn't know
            for (int id : new int[] {1, 99}) {
                ActivityController<StudentSignActivity> sign = Robolectric.buildActivity(StudentSignActivity.class,
                        new Intent().putExtra("id", id)).setup();
                ((TextView) sign.get().findViewById(R.id.mSign_grade)).setText("5");
                // Course 99 is unknown to the server, so its reply is a failure delivered to a
                // destroyed screen.
                sign.get().findViewById(R.id.mSign_submit).performClick();
                sign.pause().stop().destroy();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Reset in finally so that later tests get the normal io scheduler even if this one
            // fails.
            RxJavaPlugins.reset();
        }
        // Course 1's submit took effect although its screen was gone before the reply came.
        assertEquals(5, api().courseStudentFlow(1).blockingFirst().getData().getGrade());
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the user is loaded, so the screens opened next can read UserInstance.
        idleUntil(() -> UserInstance.instance.getUserInfo() != null, 5000);
        return home;
    }

    private static SeniorityActivity ranking() {
        MainActivity home = home();
        SeniorityActivity ranking = open(home, home.findViewById(R.id.example_ly), SeniorityActivity.class);
        RecyclerView list = ranking.findViewById(R.id.mCourse_list);
        // A full first page of 10 rows.
        idleUntil(() -> list.getAdapter().getItemCount() == 10, 5000);
        return ranking;
    }

    private static CourseWorkActivity courseWork(int id) {
        return Robolectric.buildActivity(CourseWorkActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** Taps TAP in FROM and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, View tap, Class<T> screen) {
        click(tap);
        // Robolectric records the intent instead of starting it, so the screen is built from it
        // here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The three texts of an item_balance row. */
    private static String row(RecyclerView list, int position) {
        // getChildAt counts laid-out children, which matches adapter positions only while the list
        // has not been scrolled.
        View row = list.getChildAt(position);
        return text(row, R.id.mBalance_name_tv) + " " + text(row, R.id.mBalance_time_tv) + " "
                + text(row, R.id.mBalance_cost_tv);
    }

    private static ServiceApi api() {
        return RetrofitClient.getInstance().getService(ServiceApi.class);
    }
}
