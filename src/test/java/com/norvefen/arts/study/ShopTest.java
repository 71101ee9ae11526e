package com.norvefen.arts.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.activity.WorkshopActivity;
import com.norvefen.arts.study.ui.shop.activity.ConvertActivity;
import com.norvefen.arts.study.ui.shop.activity.ShopActivity;
import com.norvefen.arts.study.ui.shop.activity.ShopDetailsActivity;
import com.plw.student.lib.utils.UserInstance;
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

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22 and 23: the frog coin shop, its exchange records and details, and the workshop. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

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
    public void shopExchangesHeadwearForCoinsAndRefusesWhenTooFew() {
        openMine();
        ShopActivity shop = open(main, R.id.mMine_wabi_tv, ShopActivity.class);
        ViewPager pager = shop.findViewById(R.id.mShop_viewpager);
        TestSupport.idleUntil(() -> pager.getAdapter().getCount() == 6, 5000);
        assertEquals("我的蛙币：380", text(shop, R.id.mShop_price_num_tv));
        assertEquals("50", pageText(pager, "小提琴礼帽", R.id.mShop_price_tv));
        assertEquals("3 人兑换", pageText(pager, "小提琴礼帽", R.id.mShop_num_tv));

        // 鼓手头巾 costs 200 of the 380 coins
        pager.setCurrentItem(3, false);
        TestSupport.click(shop.findViewById(R.id.mShop_convert_tv));
        TestSupport.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("我的蛙币：180", text(shop, R.id.mShop_price_num_tv));
        assertEquals(320, server.student().get("costScore").getAsInt());
        TestSupport.idleUntil(() -> "2 人兑换".equals(pageText(pager, "鼓手头巾", R.id.mShop_num_tv)), 5000);

        // 指挥家假发 costs 400: refused, the coins stay
        ShadowToast.reset();
        pager.setCurrentItem(4, false);
        int dialogs = ShadowDialog.getShownDialogs().size();
        TestSupport.click(shop.findViewById(R.id.mShop_convert_tv));
        TestSupport.idleUntil(() -> ShadowDialog.getShownDialogs().size() > dialogs
                && !ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("我的蛙币：180", text(shop, R.id.mShop_price_num_tv));
        assertEquals(320, server.student().get("costScore").getAsInt());
    }

    @Test
    public void exchangeRecordsOpenTheDetailsOfAnExpiredHeadwear() {
        // from the Home tab's tile, which sends no "price": the coins of the user loaded there
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> UserInstance.instance.getUserInfo() != null, 5000);
        ShopActivity shop = open(main, R.id.shop_tv, ShopActivity.class);
        assertEquals("我的蛙币：380", text(shop, R.id.mShop_price_num_tv));
        ConvertActivity records = open(shop, R.id.mHeader_right_img, ConvertActivity.class);
        RecyclerView list = records.findViewById(R.id.mConvert_recy);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        // newest first: 星星耳罩 still valid, 小提琴礼帽 expired with its button to exchange again
        assertEquals("星星耳罩", rowText(list, 0, R.id.mConvert_name_tv));
        assertEquals("50天", rowText(list, 0, R.id.mConvert_past_tv));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.mConvert_convert_tv).getVisibility());
        assertEquals("已过期", rowText(list, 1, R.id.mConvert_past_tv));

        TestSupport.click(list.getChildAt(1).findViewById(R.id.mConvert_convert_tv));
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals("11", intent.getStringExtra("id"));
        ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> "兑换后有效期30天".equals(text(details, R.id.mShop_details_valid_tv)), 5000);
        assertEquals("小提琴礼帽", text(details, R.id.mShop_name_tv));
        TestSupport.click(details.findViewById(R.id.mShop_details_convert_tv));
        TestSupport.idleUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(170, server.student().get("costScore").getAsInt());
    }

    @Test
    public void recordsPageByTens() {
        server.student().addProperty("score", 10000);
        openMine();
        ShopActivity shop = open(main, R.id.mMine_wabi_tv, ShopActivity.class);
        ViewPager pager = shop.findViewById(R.id.mShop_viewpager);
        TestSupport.idleUntil(() -> pager.getAdapter().getCount() == 6, 5000);
        for (int i = 0; i < 10; i++) {
            ShadowToast.reset();
            TestSupport.click(shop.findViewById(R.id.mShop_convert_tv));
            TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 1, 5000);
        }
        ConvertActivity records = open(shop, R.id.mHeader_right_img, ConvertActivity.class);
        RecyclerView list = records.findViewById(R.id.mConvert_recy);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10, 5000);
        // page 1 starts at row 10: the two older exchanges
        ((SmartRefreshLayout) records.findViewById(R.id.mRefreshLayout)).autoLoadMore();
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12, 5000);
    }

    @Test
    public void wearingHeadwearInTheWorkshopChangesTheMineTab() {
        openMine();
        WorkshopActivity workshop = open(main, R.id.mMine_headwear_img, WorkshopActivity.class);
        RecyclerView grid = workshop.findViewById(R.id.mWorkshop_recy);
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 3, 5000);
        assertEquals("当前等级：二级", text(workshop, R.id.mWorkshop_level_tv));
        assertEquals("佩戴中", rowText(grid, 1, R.id.mWorkshop_state_tv));
        assertEquals("剩余50天", rowText(grid, 2, R.id.mWorkshop_state_tv));

        TestSupport.click(grid.getChildAt(2));
        TestSupport.idleUntil(() -> "佩戴中".equals(rowText(grid, 2, R.id.mWorkshop_state_tv)), 5000);
        JsonObject worn = server.student().getAsJsonObject("headwear");
        assertEquals(13, worn.get("id").getAsInt());

        TestSupport.click(main.findViewById(R.id.mHome));
        TestSupport.click(main.findViewById(R.id.mMine));
        TestSupport.idleUntil(() -> UserInstance.instance.getUserInfo().getStudentInfo().getHeadwearImgUrl().endsWith("headwear13.png"), 5000);
        assertEquals(56, UserInstance.instance.getUserInfo().getStudentInfo().getWidth());
    }

    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.mMine));
        TestSupport.idleUntil(() -> "林小雨".equals(text(main, R.id.mMine_name_tv)), 5000);
    }

    /** Taps the view with ID in FROM and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        TestSupport.click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A text of the pager's page that shows the headwear NAME (pages exist near the current one). */
    private static String pageText(ViewPager pager, String name, int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (name.equals(((TextView) page.findViewById(R.id.mShop_name_tv)).getText().toString())) {
                return ((TextView) page.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
