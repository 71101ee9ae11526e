package com.norvefen.arts.study;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norvefen.arts.study.ui.home.activity.HomeBannerWebActivity;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.main.fragment.HomeFragment;
import com.norvefen.arts.study.ui.main.fragment.MineFragment;
import com.norvefen.arts.study.ui.teacher.TeacherFragment;
import com.plw.student.lib.utils.UserInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the app starts on the Home tab, the three tabs swap, back twice leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final int SELECTED = Color.parseColor("#3FB33E");
    private static final int GREY = Color.parseColor("#888888");

    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        TestSupport.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnHomeWithItsBannerAndTheMineTabShowsTheStudent() {
        ViewPager pager = main.findViewById(R.id.bannerViewPager);
        TestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0, 5000);
        // banners 1-5: shown, for this app, at every campus or at the student's
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(fragment(HomeFragment.class).isVisible());
        TestSupport.idleUntil(() -> UserInstance.instance.getUserInfo() != null, 5000);
        assertEquals("林小雨", UserInstance.instance.getUserInfo().getStudentInfo().getRealName());

        TestSupport.click(main.findViewById(R.id.mMine));
        TextView name = main.findViewById(R.id.mMine_name_tv);
        TestSupport.idleUntil(() -> "林小雨".contentEquals(name.getText()), 5000);
        assertEquals("城东校区", text(R.id.mMine_address_tv));
        assertEquals("380个", text(R.id.mMine_frog_tv));
    }

    @Test
    public void tabsShowOneFragmentAndColourTheSelectedTab() {
        TestSupport.click(main.findViewById(R.id.mSeniority));
        assertTrue(fragment(TeacherFragment.class).isVisible());
        assertFalse(fragment(HomeFragment.class).isVisible());
        assertEquals(SELECTED, colour(R.id.mSeniority_tv));
        assertEquals(GREY, colour(R.id.mHome_tv));

        TestSupport.click(main.findViewById(R.id.mMine));
        assertTrue(fragment(MineFragment.class).isVisible());
        assertFalse(fragment(TeacherFragment.class).isVisible());
        assertEquals(SELECTED, colour(R.id.mMine_tv));
        assertEquals(GREY, colour(R.id.mSeniority_tv));

        HomeFragment home = fragment(HomeFragment.class);
        TestSupport.click(main.findViewById(R.id.mHome));
        assertTrue(home.isVisible());
        assertFalse(fragment(MineFragment.class).isVisible());
        assertEquals(SELECTED, colour(R.id.mHome_tv));
        assertEquals(GREY, colour(R.id.mMine_tv));
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishesAllActivities() throws InterruptedException {
        HomeBannerWebActivity other = Robolectric.buildActivity(HomeBannerWebActivity.class).setup().get();

        main.onBackPressed();
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        Thread.sleep(2100); // the app reads the real clock
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        ShadowToast.reset();
        main.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    private <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int colour(int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }
}
