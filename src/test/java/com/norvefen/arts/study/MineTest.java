/*
 * Covers the Mine tab's header, campus switching and binding, the balance list, and the settings
 * screens (about, password and log out) under Robolectric. Most tests start from openMine(). It
 * builds MainActivity, switches to the Mine tab and waits for the student's name, then keeps the
 * activity in the main field for later steps. Screens are reached by reading the started intent
 * from the shadow and building that activity with it. A kept intent can thus get new extras and
 * build the screen again. Changes to school.student() show only after the Mine tab loads its data
 * again, which the tests force by switching to Home and back.
 */
package com.norvefen.arts.study;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.google.gson.JsonObject;
import com.norvefen.arts.study.ui.login.bean.UpgradeBean;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.activity.*;
import com.norvefen.arts.study.utils.SharePCach;
import com.plw.student.lib.base.PLWApplication;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.EasySharePreference;
import com.plw.student.lib.utils.UserInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's user info, campus switch and binding, balance, settings. */
public class MineTest extends TestSupport {

    /**
     * Set by openMine(); the log-out test checks that this activity finishes too.
     */
    private MainActivity main;

    @Test
    public void mineTabShowsTheStudentsInfo() {
        openMine();
        assertEquals("城东校区", text(main, R.id.mMine_address_tv));
        assertEquals("380个", text(main, R.id.mMine_frog_tv));
        assertEquals("6次", text(main, R.id.mMine_notice_tv));
        assertEquals("1280.50元", text(main, R.id.mMine_price_tv));
        // no avatar: the girl's picture (sex 1); the worn headwear is loaded from the server
        ImageView photo = main.findViewById(R.id.mMine_photo_img);
        // Checks which resource the drawable came from, not only that some image is set.
        assertEquals(R.mipmap.girl, shadowOf(photo.getDrawable()).getCreatedFromResId());
        ImageView headwear = main.findViewById(R.id.mMine_headwear_img);
        // The headwear comes from the server, so its drawable appears only after a wait.
        idleUntil(() -> headwear.getDrawable() != null, 5000);

        // lessons instead of money, large coin counts in 万
        school.student().addProperty("showMoney", false);
        school.student().addProperty("score", 123456);
        // Leaving the tab and coming back makes the Mine tab load the student again, so the
        // changed properties show.
        click(main, R.id.mHome);
        click(main, R.id.mMine);
        awaitText(main, R.id.mMine_price_tv, "24节");
        // 123456 coins show in 万 with one decimal: 123456 / 10000 = 12.3456, shown as 12.3.
        assertEquals("12.3万个", text(main, R.id.mMine_frog_tv));
    }

    @Test
    public void switchingCampusLogsInThereAndRecordsTheCampus() {
        UpgradeBean upgrade = new UpgradeBean();
        upgrade.setStudentMainId("M1001");
        upgrade.setSchoolBeans(new ArrayList<>(Collections.singletonList(new UpgradeBean.SchoolBean("11", "二级"))));
        // Seeds the cached Upgrade list with one campus entry, so the switch has a list to record
        // the new campus in.
        SharePCach.setDataList("Upgrade", Collections.singletonList(upgrade));
        openMine();

        click(main, R.id.mMine_switch_img);
        // The switch dialog lists the other campus first and the binding row after it.
        LinearLayout rows = dialog().findViewById(R.id.mSwitch_school_liner);
        assertEquals("绑定新校区", row(rows, 1));
        click(rows.getChildAt(0));
        awaitText(main, R.id.mMine_address_tv, "城西校区");
        // The switch logs in as the other campus's student, whose id is kept both in the fixture
        // and in the shared preferences.
        assertEquals(1002, school.currentStudentId());
        assertEquals("1002", EasySharePreference.getPrefInstance(PLWApplication.getInstance()).getString("userId", null));
        assertEquals("refresh", SharePCach.loadStringCach("refresh"));
        // The campus switched to is stored after the seeded entry, so the list's second bean
        // carries its id.
        assertEquals("12", SharePCach.getDataList("Upgrade").get(0).getSchoolBeans().get(1).getCampusId());

        // the other campus is now 城东; "绑定新校区" opens the binding screen
        click(main, R.id.mMine_switch_img);
        rows = dialog().findViewById(R.id.mSwitch_school_liner);
        assertEquals("城东校区", row(rows, 0));
        click(rows.getChildAt(1));
        assertEquals(BindingSchoolActivity.class.getName(), started(main));

        // with no other campus the switch opens the binding screen at once
        school.student().getAsJsonArray("campuses").remove(0);
        click(main, R.id.mHome);
        click(main, R.id.mMine);
        idleUntil(() -> UserInstance.instance.getUserInfo().getStudentInfo().getBortherList().size() == 1, 5000);
        click(main, R.id.mMine_switch_img);
        assertEquals(BindingSchoolActivity.class.getName(), started(main));
    }

    @Test
    public void bindingANewCampusChecksTheCodeAndPicksAnInstrument() {
        BindingSchoolActivity binding = Robolectric.buildActivity(BindingSchoolActivity.class).setup().get();
        EditText code = binding.findViewById(R.id.mBinding_school_ed);
        // The instrument field is refused before a code is entered, so the code is checked before
        // the instrument.
        click(binding, R.id.mBinding_musical_tv);
        assertEquals("请输入校区号", toast());
        code.setText("CN1301");
        click(binding, R.id.mBinding_sure);
        assertEquals("请选择乐器", toast());

        pickInstrument(binding, 1);
        assertEquals("古筝", text(binding, R.id.mBinding_musical_tv));
        click(binding, R.id.mBinding_sure);
        idleUntil(binding::isFinishing, 5000);
        assertEquals("绑定成功", toast());
        // The new binding is added to the fixture as the third campus, index 2.
        JsonObject bound = school.student().getAsJsonArray("campuses").get(2).getAsJsonObject();
        assertEquals(13, bound.get("campusId").getAsInt());
        assertEquals(7, bound.get("courseTypeId").getAsInt());

        // a campus already bound is refused
        binding = Robolectric.buildActivity(BindingSchoolActivity.class).setup().get();
        ((EditText) binding.findViewById(R.id.mBinding_school_ed)).setText("CX1201");
        pickInstrument(binding, 0);
        click(binding, R.id.mBinding_sure);
        // The code names a campus that is already bound, so the request fails and the campus count
        // stays at 3.
        idleUntil(() -> "绑定失败".equals(toast()), 5000);
        assertEquals(3, school.student().getAsJsonArray("campuses").size());
    }

    @Test
    public void balanceListsTheExpensesBetweenTheDates() {
        openMine();
        click(main, R.id.mMine_price_liner);
        // The intent is kept so that it can be reused below with a changed extra.
        Intent intent = shadowOf(main).getNextStartedActivity();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        RecyclerView list = balance.findViewById(R.id.mBalance_recy);
        // the last month by default: two of the student's three expenses, newest first
        idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        // The default start is shown through LocalDate.toString, zero-padded year-month-day,
        // unlike the unpadded text pickDate expects after a pick.
        assertEquals(LocalDate.now().minusMonths(1).toString(), text(balance, R.id.mBalance_start_time));
        assertEquals("180.00元", rowText(list, 0, R.id.mBalance_cost_tv));
        assertEquals("90.50元", rowText(list, 1, R.id.mBalance_cost_tv));

        // Widening the start to 60 days back brings in the third expense.
        pickDate(balance, R.id.mBalance_start_time, LocalDate.now().minusDays(60));
        click(balance, R.id.mBalance_search);
        idleUntil(() -> list.getAdapter().getItemCount() == 3, 5000);

        // nothing between these dates: the empty view
        pickDate(balance, R.id.mBalance_start_time, LocalDate.now().minusDays(200));
        pickDate(balance, R.id.mBalance_end_time, LocalDate.now().minusDays(100));
        click(balance, R.id.mBalance_search);
        awaitText(balance, R.id.empty_hint, "暂无数据");

        // a student without the money display sees lessons
        intent.putExtra("showMoney", false);
        BalanceActivity byLessons = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        RecyclerView lessons = byLessons.findViewById(R.id.mBalance_recy);
        idleUntil(() -> lessons.getAdapter().getItemCount() == 2, 5000);
        assertEquals("1节", rowText(lessons, 0, R.id.mBalance_cost_tv));
    }

    @Test
    public void aboutShowsTheVersionTheQrCodeAndDialsThePhone() {
        // the call refused: tapping the number asks again and offers no call
        AboutMineActivity refused = open(openSettings(), R.id.mSettings_about_tv, AboutMineActivity.class);
        // With the permission denied, tapping the number shows no dialog.
        answerPermissions(refused, new String[] {Manifest.permission.CALL_PHONE}, PackageManager.PERMISSION_DENIED);
        click(refused, R.id.mAbout_phone_tv);
        assertNull(dialog());

        // The grant is given to the application, so the next screen built finds the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutMineActivity about = open(openSettings(), R.id.mSettings_about_tv, AboutMineActivity.class);
        assertEquals("当前版本：1.0", text(about, R.id.mAbout_version_name));
        // The latest version is fetched from the server, so the text is waited for.
        awaitText(about, R.id.mAbout_version_tv, "当前为最新版本");

        click(about, R.id.mAbout_qr_tv);
        Dialog qr = dialog();
        click(qr.findViewById(R.id.mClose_img));
        assertFalse(qr.isShowing());

        click(about, R.id.mAbout_phone_tv);
        assertEquals("拨打400-000-0000", text(dialog().getWindow().getDecorView(), R.id.mDialog_des));
        click(dialog().findViewById(R.id.mDialog_sure));
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // an older installed build: the server's version is offered and the row opens its download
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        AboutMineActivity older = Robolectric.buildActivity(AboutMineActivity.class).setup().get();
        awaitText(older, R.id.mAbout_version_tv, "发现新版本：1.0");
        click(older, R.id.mPAbout_version_rela);
        assertEquals(school.baseUrl() + "download/student-1.0.apk", shadowOf(older).getNextStartedActivity().getDataString());
    }

    @Test
    public void changingThePasswordNeedsBothFieldsAndTheRightOldPassword() {
        UpdatePasswordActivity password = open(openSettings(), R.id.mSettings_password_tv, UpdatePasswordActivity.class);
        EditText old = password.findViewById(R.id.mPassword_old_ed);
        click(password, R.id.mPassword_sure);
        assertEquals("请输入原密码", toast());
        old.setText("654321");
        click(password, R.id.mPassword_sure);
        assertEquals("请输入新密码", toast());

        ((EditText) password.findViewById(R.id.mPassword_new_ed)).setText("abc789");
        // The old password given does not match, so after the request ends, signalled by the
        // dialog closing, the stored password is unchanged.
        click(password, R.id.mPassword_sure);
        idleUntil(() -> !dialog().isShowing(), 5000);
        assertEquals("123456", school.student().get("password").getAsString());

        // With the right old password the change succeeds and the screen finishes.
        old.setText("123456");
        click(password, R.id.mPassword_sure);
        idleUntil(password::isFinishing, 5000);
        assertEquals("修改成功！", toast());
        assertEquals("abc789", school.student().get("password").getAsString());
    }

    @Test
    public void logOutEndsTheSessionAndClosesEveryScreen() {
        SettingsActivity settings = openSettings();
        HttpUrl url = HttpUrl.get(school.baseUrl());
        CookieJar cookies = RetrofitClient.getInstance().getOkHttpClient().cookieJar();
        // Checks a cookie exists before logging out, so the empty jar afterwards shows the log-out
        // cleared it.
        assertFalse(cookies.loadForRequest(url).isEmpty());
        click(settings, R.id.mSettings_logout_tv);
        idleUntil(settings::isFinishing, 5000);
        assertTrue(school.loggedOut());
        // The log-out also finishes the MainActivity that openSettings kept in main.
        assertTrue(main.isFinishing());
        assertTrue(cookies.loadForRequest(url).isEmpty());
        assertNull(UserInstance.instance.getUserInfo());
    }

    /**
     * Opens the Mine tab first, so main is set, then checks the title to confirm the settings
     * screen opened.
     */
    private SettingsActivity openSettings() {
        openMine();
        SettingsActivity settings = open(main, R.id.mMine_settings_tv, SettingsActivity.class);
        assertEquals("设置", text(settings, R.id.mSeries_no_sale));
        return settings;
    }

    /** Taps ID in FROM and starts the activity of class TYPE that it opened. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The instruments sit in a PopupWindow, not a dialog; ROW is a child index of
     * mCourse_type_liner.
     */
    private static void pickInstrument(BindingSchoolActivity binding, int row) {
        click(binding, R.id.mBinding_musical_tv);
        idleUntil(() -> popup() != null && popup().isShowing(), 5000);
        click(((ViewGroup) popup().getContentView().findViewById(R.id.mCourse_type_liner)).getChildAt(row));
    }

    /**
     * The application shadow's most recent popup window, or null when none has been shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the date field, sets the picker of the dialog it opens to DAY and confirms. */
    static void pickDate(Activity activity, int field, LocalDate day) {
        click(activity, field);
        AlertDialog dialog = (AlertDialog) dialog();
        ((DatePicker) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0))
                .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), text(activity, field));
    }

    /**
     * Rows of the switch dialog are TextViews, so a child's text is its label.
     */
    private static String row(ViewGroup rows, int index) {
        return ((TextView) rows.getChildAt(index)).getText().toString();
    }

    /**
     * measure(0, 0) passes unspecified specs, then a fixed 1080 by 1920 layout creates the
     * holders. A position beyond what fits in that height gets no holder.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    /**
     * Each call builds a new MainActivity and replaces main.
     */
    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mMine);
        awaitText(main, R.id.mMine_name_tv, "林小雨");
    }
}
