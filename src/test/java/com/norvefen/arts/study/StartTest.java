/*
 * Drives MainActivity under Robolectric against the SchoolServer data that TestSupport resets
 * before each test, and checks the home screen, the tab bar and the back key. Each test gets a
 * freshly set-up MainActivity from start(). The tab checks go through assertTab, which looks at
 * every fragment the support FragmentManager holds and at the colour of all three tab labels.
 */
package com.norvefen.arts.study;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norvefen.arts.study.ui.home.activity.HomeBannerWebActivity;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.main.fragment.HomeFragment;
import com.norvefen.arts.study.ui.main.fragment.MineFragment;
import com.norvefen.arts.study.ui.teacher.TeacherFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** The app starts on the Home tab, the three tabs swap, back twice leaves the app. */
public class StartTest extends TestSupport {

    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsOnHomeWithItsBannerAndTheMineTabShowsTheStudent() {
        ViewPager pager = main.findViewById(R.id.bannerViewPager);
        // The adapter may not be set yet when setup() returns, so idleUntil runs the main looper
        // until it is, failing after five seconds.
        idleUntil(() -> pager.getAdapter() != null, 5000);
        // banners 1-5: shown, for this app, at every campus or at the student's
        assertEquals(5, pager.getAdapter().getCount());
        assertTab(HomeFragment.class, R.id.mHome_tv);

        click(main, R.id.mMine);
        // The Mine page is filled from a server reply, so the name is awaited; the other two
        // fields are read once it has come.
        awaitText(main, R.id.mMine_name_tv, "林小雨");
        assertEquals("城东校区", text(main, R.id.mMine_address_tv));
        assertEquals("380个", text(main, R.id.mMine_frog_tv));
    }

    @Test
    public void tabsShowOneFragmentAndColourTheSelectedTab() {
        click(main, R.id.mSeniority);
        assertTab(TeacherFragment.class, R.id.mSeniority_tv);
        click(main, R.id.mMine);
        assertTab(MineFragment.class, R.id.mMine_tv);
        click(main, R.id.mHome);
        assertTab(HomeFragment.class, R.id.mHome_tv);
        // Going back to Home must show the HomeFragment made at start again rather than add a
        // second one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishesAllActivities() throws InterruptedException {
        HomeBannerWebActivity other = Robolectric.buildActivity(HomeBannerWebActivity.class).setup().get();
        main.onBackPressed();
        // The pause exceeds the two-second window, so this press counts as a first press again and
        // only shows the toast.
        Thread.sleep(2100); // the app reads the real clock
        main.onBackPressed();
        assertEquals("再次点击退出程序", toast());
        assertFalse(main.isFinishing());

        // Cleared so that the null check below proves this third press, within two seconds of the
        // second, shows no toast.
        ShadowToast.reset();
        main.onBackPressed();
        assertNull(toast());
        assertTrue(main.isFinishing() && other.isFinishing());
    }

    private void assertTab(Class<? extends Fragment> shown, int tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Every held fragment is checked, so a tab that stayed visible behind the chosen one
            // fails too.
            assertEquals(shown.isInstance(f), f.isVisible());
        }
        for (int id : new int[] {R.id.mHome_tv, R.id.mSeniority_tv, R.id.mMine_tv}) {
            // The chosen tab's label must have the green colour and the other two labels the grey
            // one.
            assertEquals(Color.parseColor(id == tab ? "#3FB33E" : "#888888"), ((TextView) main.findViewById(id)).getCurrentTextColor());
        }
    }
}
