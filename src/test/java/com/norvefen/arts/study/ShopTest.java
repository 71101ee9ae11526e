/*
 * Covers the frog coin shop, its exchange records and details, and the workshop. It also holds
 * static helpers that MineRecordsTest imports: mine(), both open() overloads, row() and rowText().
 * open() taps a view, checks that the started intent names the expected class, then builds that
 * activity from the intent. row() lays the RecyclerView out on a tall fixed area so holders exist
 * beyond one screen. Coin checks compare the shop's shown balance with the fixture's costScore.
 */
package com.norvefen.arts.study;

import android.app.*;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.activity.WorkshopActivity;
import com.norvefen.arts.study.ui.shop.activity.*;
import com.plw.student.lib.utils.UserInstance;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The frog coin shop, its exchange records and details, and the workshop. */
public class ShopTest extends TestSupport {

    @Test
    public void shopExchangesHeadwearForCoinsAndRefusesWhenTooFew() {
        ShopActivity shop = open(mine(), R.id.mMine_wabi_tv, ShopActivity.class);
        ViewPager pager = shop.findViewById(R.id.mShop_viewpager);
        // The pager is filled once its adapter reports six headwear pages.
        idleUntil(() -> pager.getAdapter().getCount() == 6, 5000);
        assertEquals("我的蛙币：380", text(shop, R.id.mShop_price_num_tv));
        // pageText sees only the pages the pager has created, those near the current one.
        assertEquals("3 人兑换", pageText(pager, "小提琴礼帽", R.id.mShop_num_tv));

        // 鼓手头巾 costs 200 of the 380 coins
        pager.setCurrentItem(3, false);
        click(shop, R.id.mShop_convert_tv);
        idleUntil(() -> "兑换成功".equals(toast()), 5000);
        // 380 coins minus the 200 price leaves 180.
        assertEquals("我的蛙币：180", text(shop, R.id.mShop_price_num_tv));
        assertEquals(320, school.student().get("costScore").getAsInt());
        idleUntil(() -> "2 人兑换".equals(pageText(pager, "鼓手头巾", R.id.mShop_num_tv)), 5000);

        // 指挥家假发 costs 400: refused, the coins stay
        pager.setCurrentItem(4, false);
        // The current dialog is kept, so the wait below needs a new dialog to appear and close,
        // not the one left from the first exchange.
        Dialog loading = dialog();
        click(shop, R.id.mShop_convert_tv);
        idleUntil(() -> dialog() != loading && !dialog().isShowing(), 5000);
        assertEquals("我的蛙币：180", text(shop, R.id.mShop_price_num_tv));
        assertEquals(320, school.student().get("costScore").getAsInt());
    }

    @Test
    public void exchangeRecordsOpenTheDetailsOfAnExpiredHeadwear() {
        // from the Home tab's tile, which sends no "price": the coins of the user loaded there
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop gets no "price" from this tile, so the user info must be loaded before the shop
        // is opened.
        idleUntil(() -> UserInstance.instance.getUserInfo() != null, 5000);
        ShopActivity shop = open(main, R.id.shop_tv, ShopActivity.class);
        assertEquals("我的蛙币：380", text(shop, R.id.mShop_price_num_tv));
        ConvertActivity records = open(shop, R.id.mHeader_right_img, ConvertActivity.class);
        RecyclerView list = records.findViewById(R.id.mConvert_recy);
        idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        // newest first: 星星耳罩 still valid, 小提琴礼帽 expired with its button to exchange again
        assertEquals("星星耳罩 50天", rowText(list, 0, R.id.mConvert_name_tv) + " " + rowText(list, 0, R.id.mConvert_past_tv));
        // A headwear still valid hides its exchange button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.mConvert_convert_tv).getVisibility());
        assertEquals("已过期", rowText(list, 1, R.id.mConvert_past_tv));

        // The overload that takes a View opens the details from the expired row's button.
        ShopDetailsActivity details = open(records, row(list, 1).findViewById(R.id.mConvert_convert_tv), ShopDetailsActivity.class);
        awaitText(details, R.id.mShop_details_valid_tv, "兑换后有效期30天");
        assertEquals("小提琴礼帽", text(details, R.id.mShop_name_tv));
        assertEquals("3 人兑换", text(details, R.id.mShop_num_tv));
        ViewGroup frame = details.findViewById(R.id.mShop_details_frame);
        // The current child is kept, so the wait can tell when the frame's content is replaced
        // after the exchange.
        View shown = frame.getChildAt(0);
        click(details, R.id.mShop_details_convert_tv);
        idleUntil(() -> "兑换成功".equals(toast()), 5000);
        assertEquals(170, school.student().get("costScore").getAsInt());
        // shown again: the student held it before, so still three students
        idleUntil(() -> frame.getChildAt(0) != shown, 5000);
        assertEquals("3 人兑换", text(details, R.id.mShop_num_tv));
    }

    @Test
    public void wearingHeadwearInTheWorkshopChangesTheMineTab() {
        MainActivity main = mine();
        WorkshopActivity workshop = open(main, R.id.mMine_headwear_img, WorkshopActivity.class);
        RecyclerView grid = workshop.findViewById(R.id.mWorkshop_recy);
        idleUntil(() -> grid.getAdapter().getItemCount() == 3, 5000);
        assertEquals("当前等级：二级", text(workshop, R.id.mWorkshop_level_tv));
        assertEquals("佩戴中", rowText(grid, 1, R.id.mWorkshop_state_tv));
        assertEquals("剩余50天", rowText(grid, 2, R.id.mWorkshop_state_tv));

        // Tapping a row the student holds wears it; its state text changes once the request ends.
        click(row(grid, 2));
        idleUntil(() -> "佩戴中".equals(rowText(grid, 2, R.id.mWorkshop_state_tv)), 5000);
        assertEquals(13, school.student().getAsJsonObject("headwear").get("id").getAsInt());
        // Going to Home and back makes the Mine tab load the student again, so the user info
        // carries the new headwear.
        click(main, R.id.mHome);
        click(main, R.id.mMine);
        idleUntil(() -> UserInstance.instance.getUserInfo().getStudentInfo().getHeadwearImgUrl().endsWith("headwear13.png"), 5000);
        assertEquals(56, UserInstance.instance.getUserInfo().getStudentInfo().getWidth());
    }

    /** The app on its Mine tab, the student's name loaded. */
    static MainActivity mine() {
        // Each call builds a new MainActivity and waits until the Mine tab shows the student's
        // name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mMine);
        awaitText(main, R.id.mMine_name_tv, "林小雨");
        return main;
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // Looks up the id in FROM and passes the view to the overload below.
        return open(from, from.findViewById(id), screen);
    }

    /** Taps V of FROM and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, View v, Class<T> screen) {
        click(v);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row at POSITION, the list laid out first so that it exists. */
    static View row(RecyclerView list, int position) {
        // EXACTLY specs give the list a fixed 1080 by 20000 area, so holders exist for many more
        // rows than one screen holds. A position still without a holder yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // A missing row gives null instead of calling text on it.
        return row == null ? null : text(row, id);
    }

    /** A text of the pager's page that shows the headwear NAME (pages exist near the current one). */
    private static String pageText(ViewPager pager, String name, int id) {
        // Only the pages the pager has created are its children, so a name on a page far from the
        // current one gives null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (name.equals(text(pager.getChildAt(i), R.id.mShop_name_tv))) {
                return text(pager.getChildAt(i), id);
            }
        }
        return null;
    }
}
