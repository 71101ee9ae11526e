package com.norvefen.arts.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.ui.course.activity.CourseActivity;
import com.norvefen.arts.study.ui.course.activity.CourseWorkActivity;
import com.norvefen.arts.study.ui.course.activity.FlowActivity;
import com.norvefen.arts.study.ui.course.activity.StudentSignActivity;
import com.norvefen.arts.study.ui.main.activity.HeroesDetailsActivity;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.main.activity.SeniorityActivity;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.UserInstance;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.norvefen.arts.study.ShopTest.rowText;
import static com.norvefen.arts.study.ShopTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 and 13: the hero ranking and the offline courses, from their Home tiles. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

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
    public void heroRankingPagesAndShowsAHerosSurveyAndPoints() {
        SeniorityActivity ranking = rankingWithTenRows();
        RecyclerView list = ranking.findViewById(R.id.mCourse_list);
        // the 300 points of 45 days ago are out of the period
        assertEquals("林小雨 第1名 220", rowText(list, 0, R.id.mBalance_name_tv) + " "
                + rowText(list, 0, R.id.mBalance_time_tv) + " " + rowText(list, 0, R.id.mBalance_cost_tv));
        ((SmartRefreshLayout) ranking.findViewById(R.id.mRefreshLayout)).autoLoadMore();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 11, 5000);

        HeroesDetailsActivity details = open(ranking, list.getChildAt(0), HeroesDetailsActivity.class);
        TestSupport.idleUntil(() -> "第1名".equals(text(details, R.id.mHeroes_ranking_tv)), 5000);
        assertEquals("220", text(details, R.id.mHeroes_frog_tv));
        assertEquals("林小雨", text(details, R.id.mSurvey_name));
        RecyclerView points = details.findViewById(R.id.mCourse_list);
        TestSupport.idleUntil(() -> "+120".equals(rowText(points, 0, R.id.mBalance_cost_tv)), 5000);
        assertEquals(2, points.getAdapter().getItemCount());
        assertEquals("期末汇报演出", rowText(points, 0, R.id.mBalance_name_tv));
        TestSupport.idleUntil(() -> text(details, R.id.mHeroes_dynamic_state).startsWith("学习有效期至"), 5000);
    }

    @Test
    public void courseHomeworkIsMarkedDoneAndTheCourseSignedInWithAGrade() {
        CourseActivity courses = open(home(), home.findViewById(R.id.offline_course_ly), CourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.mCourse_list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        assertEquals("未签到", rowText(list, 0, R.id.mBalance_cost_tv));
        FlowActivity flow = open(courses, list.getChildAt(0), FlowActivity.class);
        TestSupport.idleUntil(() -> text(flow, R.id.mFlow_info).contains("音阶：C大调音阶双手"), 5000);

        CourseWorkActivity work = open(flow, flow.findViewById(R.id.mFlow_work), CourseWorkActivity.class);
        RecyclerView rows = work.findViewById(R.id.mCourse_list);
        TestSupport.idleUntil(() -> text(work, R.id.mCourseWork_state).contains("还剩27天（作业期限：30天）")
                && "完成".equals(rowText(rows, 0, R.id.mBalance_cost_tv)), 5000);
        TestSupport.click(rows.getChildAt(0).findViewById(R.id.mBalance_cost_tv));
        TestSupport.idleUntil(() -> "已完成".equals(rowText(rows, 0, R.id.mBalance_cost_tv)), 5000);
        assertTrue(api().homeWorkDetails(6, false, 1).blockingFirst().getData().isIsFinish());

        StudentSignActivity sign = open(flow, flow.findViewById(R.id.mFlow_sign), StudentSignActivity.class);
        TestSupport.click(sign.findViewById(R.id.mSign_submit));
        assertEquals("请给本节课评1到5分", ShadowToast.getTextOfLatestToast());
        ((TextView) sign.findViewById(R.id.mSign_grade)).setText("5");
        TestSupport.click(sign.findViewById(R.id.mSign_check));
        TestSupport.click(sign.findViewById(R.id.mSign_submit));
        TestSupport.idleUntil(sign::isFinishing, 5000);
        assertEquals(5, api().courseStudentFlow(1).blockingFirst().getData().getGrade());
        assertTrue(api().courseStudent(0, 10, "").blockingFirst().getData().getPagination()
                .getResultList().get(0).isIsStudentCheckin());
    }

    @Test
    public void serverErrorsReachOnErrorAndClosedHomeworkStaysUndone() {
        // 学员9 was never activated: the dynamic page's findLastByStudentId fails
        SeniorityActivity ranking = rankingWithTenRows();
        open(ranking, ((RecyclerView) ranking.findViewById(R.id.mCourse_list)).getChildAt(2), HeroesDetailsActivity.class);
        TestSupport.idleUntil(() -> "没有激活记录".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // not a course of the student's
        courseWork(99);
        TestSupport.idleUntil(() -> "未开通该课程".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // course 2 was 40 days ago: its homework closed after 30
        CourseWorkActivity work = courseWork(2);
        RecyclerView rows = work.findViewById(R.id.mCourse_list);
        TestSupport.idleUntil(() -> text(work, R.id.mCourseWork_state).startsWith("作业已截止")
                && rows.getChildCount() == 1, 5000);
        TestSupport.click(rows.getChildAt(0).findViewById(R.id.mBalance_cost_tv));
        assertEquals("作业已截止", ShadowToast.getTextOfLatestToast());
        assertFalse(api().homeWorkDetails(8, false, 1).blockingFirst().getData().isIsFinish());
    }

    private MainActivity home;

    private MainActivity home() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> UserInstance.instance.getUserInfo() != null, 5000);
        return home;
    }

    private SeniorityActivity rankingWithTenRows() {
        SeniorityActivity ranking = open(home(), home.findViewById(R.id.example_ly), SeniorityActivity.class);
        RecyclerView list = ranking.findViewById(R.id.mCourse_list);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10, 5000);
        return ranking;
    }

    private static CourseWorkActivity courseWork(int id) {
        return Robolectric.buildActivity(CourseWorkActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** Taps TAP in FROM and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, View tap, Class<T> screen) {
        TestSupport.click(tap);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ServiceApi api() {
        return RetrofitClient.getInstance().getService(ServiceApi.class);
    }
}
