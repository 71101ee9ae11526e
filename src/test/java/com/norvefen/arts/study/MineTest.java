package com.norvefen.arts.study;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvefen.arts.study.ui.login.bean.UpgradeBean;
import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.activity.AboutMineActivity;
import com.norvefen.arts.study.ui.mine.activity.BalanceActivity;
import com.norvefen.arts.study.ui.mine.activity.BindingSchoolActivity;
import com.norvefen.arts.study.ui.mine.activity.SettingsActivity;
import com.norvefen.arts.study.ui.mine.activity.UpdatePasswordActivity;
import com.norvefen.arts.study.utils.SharePCach;
import com.plw.student.lib.base.PLWApplication;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.EasySharePreference;
import com.plw.student.lib.utils.UserInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19, 20, 26 and 27: the Mine tab's user info, campus switch and binding, balance, settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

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
    public void mineTabShowsTheStudentsInfo() {
        openMine();
        assertEquals("城东校区", text(main, R.id.mMine_address_tv));
        assertEquals("380个", text(main, R.id.mMine_frog_tv));
        assertEquals("6次", text(main, R.id.mMine_notice_tv));
        assertEquals("1280.50元", text(main, R.id.mMine_price_tv));
        // no avatar: the girl's picture (sex 1); the worn headwear is loaded from the server
        ImageView photo = main.findViewById(R.id.mMine_photo_img);
        assertEquals(R.mipmap.girl, shadowOf(photo.getDrawable()).getCreatedFromResId());
        ImageView headwear = main.findViewById(R.id.mMine_headwear_img);
        TestSupport.idleUntil(() -> headwear.getDrawable() != null, 5000);

        // lessons instead of money, large coin counts in 万
        server.student().addProperty("showMoney", false);
        server.student().addProperty("score", 123456);
        server.student().addProperty("sex", 0);
        TestSupport.click(main.findViewById(R.id.mHome));
        TestSupport.click(main.findViewById(R.id.mMine));
        TestSupport.idleUntil(() -> "24节".equals(text(main, R.id.mMine_price_tv)), 5000);
        assertEquals("12.3万个", text(main, R.id.mMine_frog_tv));
        assertEquals(R.mipmap.boy, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void switchingCampusLogsInThereAndRecordsTheCampus() {
        UpgradeBean upgrade = new UpgradeBean();
        upgrade.setStudentMainId("M1001");
        upgrade.setSchoolBeans(new ArrayList<>(Collections.singletonList(new UpgradeBean.SchoolBean("11", "二级"))));
        SharePCach.setDataList("Upgrade", Collections.singletonList(upgrade));
        openMine();

        TestSupport.click(main.findViewById(R.id.mMine_switch_img));
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.mSwitch_school_liner);
        assertEquals(2, rows.getChildCount());
        assertEquals("绑定新校区", ((TextView) rows.getChildAt(1)).getText().toString());
        TestSupport.click(rows.getChildAt(0));

        TestSupport.idleUntil(() -> "城西校区".equals(text(main, R.id.mMine_address_tv)), 5000);
        assertEquals(1002, server.currentStudentId());
        assertEquals("1002", EasySharePreference.getPrefInstance(PLWApplication.getInstance()).getString("userId", null));
        assertEquals("refresh", SharePCach.loadStringCach("refresh"));
        assertEquals("12", SharePCach.getDataList("Upgrade").get(0).getSchoolBeans().get(1).getCampusId());
        assertEquals("城西校区", UserInstance.instance.getUserInfo().getStudentInfo().getCampusName());

        // the other campus is now 城东; "绑定新校区" opens the binding screen
        TestSupport.click(main.findViewById(R.id.mMine_switch_img));
        rows = ShadowDialog.getLatestDialog().findViewById(R.id.mSwitch_school_liner);
        assertEquals("城东校区", ((TextView) rows.getChildAt(0)).getText().toString());
        TestSupport.click(rows.getChildAt(1));
        assertEquals(BindingSchoolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoOtherCampusTheSwitchOpensBinding() {
        JsonArray campuses = server.student().getAsJsonArray("campuses");
        campuses.remove(1);
        openMine();
        TestSupport.click(main.findViewById(R.id.mMine_switch_img));
        assertEquals(BindingSchoolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindingANewCampusChecksTheCodeAndPicksAnInstrument() {
        BindingSchoolActivity binding = Robolectric.buildActivity(BindingSchoolActivity.class).setup().get();
        EditText code = binding.findViewById(R.id.mBinding_school_ed);
        TextView musical = binding.findViewById(R.id.mBinding_musical_tv);

        TestSupport.click(musical);
        assertEquals("请输入校区号", ShadowToast.getTextOfLatestToast());
        TestSupport.click(binding.findViewById(R.id.mBinding_sure));
        assertEquals("请输入校区号", ShadowToast.getTextOfLatestToast());

        code.setText("CN1301");
        TestSupport.click(binding.findViewById(R.id.mBinding_sure));
        assertEquals("请选择乐器", ShadowToast.getTextOfLatestToast());

        TestSupport.click(musical);
        TestSupport.idleUntil(() -> latestPopup() != null && latestPopup().isShowing(), 5000);
        LinearLayout types = latestPopup().getContentView().findViewById(R.id.mCourse_type_liner);
        assertEquals(2, types.getChildCount());
        assertEquals("古筝", ((TextView) types.getChildAt(1)).getText().toString());
        TestSupport.click(types.getChildAt(1));
        assertEquals("古筝", musical.getText().toString());

        TestSupport.click(binding.findViewById(R.id.mBinding_sure));
        TestSupport.idleUntil(binding::isFinishing, 5000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JsonObject bound = server.student().getAsJsonArray("campuses").get(2).getAsJsonObject();
        assertEquals(13, bound.get("campusId").getAsInt());
        assertEquals(7, bound.get("courseTypeId").getAsInt());
    }

    @Test
    public void bindingAnAlreadyBoundCampusFails() {
        BindingSchoolActivity binding = Robolectric.buildActivity(BindingSchoolActivity.class).setup().get();
        ((EditText) binding.findViewById(R.id.mBinding_school_ed)).setText("CX1201");
        TestSupport.click(binding.findViewById(R.id.mBinding_musical_tv));
        TestSupport.idleUntil(() -> latestPopup() != null && latestPopup().isShowing(), 5000);
        LinearLayout types = latestPopup().getContentView().findViewById(R.id.mCourse_type_liner);
        TestSupport.click(types.getChildAt(0));
        TestSupport.click(binding.findViewById(R.id.mBinding_sure));
        TestSupport.idleUntil(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(binding.isFinishing());
        assertEquals(2, server.student().getAsJsonArray("campuses").size());
    }

    @Test
    public void balanceListsTheExpensesBetweenTheDates() {
        openMine();
        TestSupport.click(main.findViewById(R.id.mMine_price_liner));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("showMoney", false));
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        RecyclerView list = balance.findViewById(R.id.mBalance_recy);
        // the last month by default: two of the student's three expenses, newest first
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000);
        assertEquals(LocalDate.now().minusMonths(1).toString(), text(balance, R.id.mBalance_start_time));
        assertEquals("钢琴一对一课", rowText(list, 0, R.id.mBalance_name_tv));
        assertEquals("180.00元", rowText(list, 0, R.id.mBalance_cost_tv));
        assertEquals("90.50元", rowText(list, 1, R.id.mBalance_cost_tv));

        // an earlier start date takes in the expense of 45 days ago
        pickDate(balance, R.id.mBalance_start_time, LocalDate.now().minusDays(60));
        TestSupport.click(balance.findViewById(R.id.mBalance_search));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3, 5000);

        // nothing between these dates: the empty view
        pickDate(balance, R.id.mBalance_start_time, LocalDate.now().minusDays(200));
        pickDate(balance, R.id.mBalance_end_time, LocalDate.now().minusDays(100));
        TestSupport.click(balance.findViewById(R.id.mBalance_search));
        View empty = balance.findViewById(R.id.mEmpty_view);
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000);
        assertEquals("暂无数据", text(balance, R.id.empty_hint));
        assertEquals(0, list.getAdapter().getItemCount());

        // a student without the money display sees lessons
        Intent lessons = new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class).putExtra("showMoney", false);
        BalanceActivity byLessons = Robolectric.buildActivity(BalanceActivity.class, lessons).setup().get();
        RecyclerView lessonList = byLessons.findViewById(R.id.mBalance_recy);
        TestSupport.idleUntil(() -> lessonList.getAdapter().getItemCount() == 2, 5000);
        assertEquals("1节", rowText(lessonList, 0, R.id.mBalance_cost_tv));
    }

    @Test
    public void aboutShowsTheVersionTheQrCodeAndDialsThePhone() {
        openMine();
        SettingsActivity settings = openSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestSupport.click(settings.findViewById(R.id.mSettings_about_tv));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutMineActivity.class.getName(), intent.getComponent().getClassName());
        AboutMineActivity about = Robolectric.buildActivity(AboutMineActivity.class, intent).setup().get();
        assertEquals("当前版本：1.0", text(about, R.id.mAbout_version_name));
        TestSupport.idleUntil(() -> "当前为最新版本".equals(text(about, R.id.mAbout_version_tv)), 5000);

        TestSupport.click(about.findViewById(R.id.mAbout_qr_tv));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        TestSupport.click(qr.findViewById(R.id.mClose_img));
        assertFalse(qr.isShowing());

        TestSupport.click(about.findViewById(R.id.mAbout_phone_tv));
        Dialog dial = ShadowDialog.getLatestDialog();
        assertEquals("拨打400-000-0000", ((TextView) dial.findViewById(R.id.mDialog_des)).getText().toString());
        TestSupport.click(dial.findViewById(R.id.mDialog_sure));
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // an older installed build: the server's version is offered and the row opens its download
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 0;
        AboutMineActivity older = Robolectric.buildActivity(AboutMineActivity.class).setup().get();
        TestSupport.idleUntil(() -> "发现新版本：1.0".equals(text(older, R.id.mAbout_version_tv)), 5000);
        TestSupport.click(older.findViewById(R.id.mPAbout_version_rela));
        Intent download = shadowOf(older).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "download/student-1.0.apk", download.getDataString());
    }

    @Test
    public void changingThePasswordNeedsBothFieldsAndTheRightOldPassword() {
        openMine();
        SettingsActivity settings = openSettings();
        TestSupport.click(settings.findViewById(R.id.mSettings_password_tv));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdatePasswordActivity.class.getName(), intent.getComponent().getClassName());
        UpdatePasswordActivity password = Robolectric.buildActivity(UpdatePasswordActivity.class, intent).setup().get();
        EditText old = password.findViewById(R.id.mPassword_old_ed);
        EditText fresh = password.findViewById(R.id.mPassword_new_ed);
        View sure = password.findViewById(R.id.mPassword_sure);

        TestSupport.click(sure);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        old.setText("123456");
        TestSupport.click(sure);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());

        // a wrong old password is refused and the password stays
        old.setText("654321");
        fresh.setText("abc789");
        TestSupport.click(sure);
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> !progress.isShowing(), 5000);
        assertEquals("123456", server.student().get("password").getAsString());
        assertFalse(password.isFinishing());

        old.setText("123456");
        TestSupport.click(sure);
        TestSupport.idleUntil(password::isFinishing, 5000);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("abc789", server.student().get("password").getAsString());
    }

    @Test
    public void logOutEndsTheSessionAndClosesEveryScreen() {
        openMine();
        SettingsActivity settings = openSettings();
        HttpUrl url = HttpUrl.get(server.baseUrl());
        CookieJar cookies = RetrofitClient.getInstance().getOkHttpClient().cookieJar();
        assertFalse(cookies.loadForRequest(url).isEmpty());
        assertNotNull(UserInstance.instance.getUserInfo());

        TestSupport.click(settings.findViewById(R.id.mSettings_logout_tv));
        TestSupport.idleUntil(settings::isFinishing, 5000);
        assertTrue(server.loggedOut());
        assertTrue(main.isFinishing());
        assertTrue(cookies.loadForRequest(url).isEmpty());
        assertNull(UserInstance.instance.getUserInfo());
    }

    private SettingsActivity openSettings() {
        TestSupport.click(main.findViewById(R.id.mMine_settings_tv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals("设置", text(settings, R.id.mSeries_no_sale));
        return settings;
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

    private static String rowText(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.mMine));
        TestSupport.idleUntil(() -> "林小雨".equals(text(main, R.id.mMine_name_tv)), 5000);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
