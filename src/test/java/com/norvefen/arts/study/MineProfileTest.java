package com.norvefen.arts.study;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.activity.PersonageActivity;
import com.norvefen.arts.study.ui.mine.activity.UpdatePhoneActivity;
import com.norvefen.arts.study.ui.mine.activity.UpgradeNotesActivity;
import com.norvefen.arts.study.utils.SharePCach;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.SchoolServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the profile screen, the avatar upload and the phone, birthday and sex edits. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    private SchoolServer server;
    private ActivityController<PersonageActivity> controller;
    private PersonageActivity personage;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsTheStudentAndUploadsANewAvatar() throws Exception {
        openProfile();
        assertEquals("女", text(personage, R.id.mPerson_sex_tv));
        assertEquals("13800001001", text(personage, R.id.mPerson_phone_tv));
        assertEquals("2012-05-18", text(personage, R.id.mPerson_birthday_tv));
        assertEquals("二级", text(personage, R.id.mPerson_rank_tv));
        assertEquals("500", text(personage, R.id.mPerson_suffer_tv));
        assertEquals("S20190325", text(personage, R.id.mPerson_studen_number_tv));
        assertEquals("城东校区", text(personage, R.id.mPerson_school_number_tv));

        // camera, then crop, then upload
        TestSupport.click(personage.findViewById(R.id.mPerson_photo_rela));
        TestSupport.click(latestPopup().getContentView().findViewById(R.id.mPopup_camera_tv));
        Intent camera = shadowOf(personage).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(personage).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(personage).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(new File(cropped.getPath()).toPath(), picture);
        shadowOf(personage).receiveResult(crop, Activity.RESULT_OK, new Intent());
        TestSupport.idleUntil(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()), 5000);
        String avatar = server.student().get("portraitImgUrl").getAsString();
        assertTrue(avatar.startsWith(server.baseUrl()));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        // the album: the picked picture goes to the crop
        TestSupport.click(personage.findViewById(R.id.mPerson_photo_rela));
        TestSupport.click(latestPopup().getContentView().findViewById(R.id.mPopup_photo_tv));
        Intent album = shadowOf(personage).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(personage).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadowOf(personage).getNextStartedActivity().getData());

        TestSupport.click(personage.findViewById(R.id.mTourist_help));
        Intent notes = shadowOf(personage).getNextStartedActivity();
        assertEquals(UpgradeNotesActivity.class.getName(), notes.getComponent().getClassName());
        UpgradeNotesActivity upgradeNotes = Robolectric.buildActivity(UpgradeNotesActivity.class, notes).setup().get();
        assertEquals("升级说明", text(upgradeNotes, R.id.mSeries_no_sale));
    }

    @Test
    public void phoneChangeNeedsAGoodPhoneAndTheCodeSentToIt() {
        openProfile();
        UpdatePhoneActivity phone = openEdit(R.id.mPerson_phone_rela, 2);
        assertEquals("更换手机号", text(phone, R.id.mSeries_no_sale));
        EditText number = phone.findViewById(R.id.mPhone_phone_ed);
        EditText code = phone.findViewById(R.id.mPhone_code_ed);
        TextView gain = phone.findViewById(R.id.mPhone_gain_code);
        View sure = phone.findViewById(R.id.mPhone_sure);

        TestSupport.click(gain);
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());
        number.setText("1290000");
        TestSupport.click(sure);
        assertEquals("请输入正确手机号!", ShadowToast.getTextOfLatestToast());

        number.setText("13900002002");
        TestSupport.click(gain);
        TestSupport.idleUntil(() -> !gain.isClickable(), 5000);
        String sent = server.student().getAsJsonObject("phoneCode").get("code").getAsString();
        TestSupport.click(sure);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // the countdown: 59 s shown from the first second on, the button back after it ends
        for (int second = 1; second <= 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("重发(" + (60 - second) + "s)", gain.getText().toString());
            assertFalse(gain.isClickable());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", gain.getText().toString());
        assertTrue(gain.isClickable());

        code.setText(sent.equals("000000") ? "000001" : "000000");
        TestSupport.click(sure);
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertEquals("13800001001", server.student().get("phone").getAsString());
        assertFalse(phone.isFinishing());

        code.setText(sent);
        TestSupport.click(sure);
        TestSupport.idleUntil(phone::isFinishing, 5000);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("13900002002", server.student().get("phone").getAsString());
        assertEquals("13900002002", SharePCach.loadStringCach("phone"));
        controller.pause().resume();
        TestSupport.idleUntil(() -> "13900002002".equals(text(personage, R.id.mPerson_phone_tv)), 5000);
    }

    @Test
    public void birthdayAndSexEditsNeedAValue() {
        server.student().addProperty("birthDt", "");
        openProfile();
        assertEquals("未选择", text(personage, R.id.mPerson_birthday_tv));
        UpdatePhoneActivity birthday = openEdit(R.id.mPerson_birthday_rela, 3);
        View sure = birthday.findViewById(R.id.mPhone_sure);
        TestSupport.click(sure);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        TestSupport.click(birthday.findViewById(R.id.mTourist_date_tv));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findPicker(dialog.getWindow().getDecorView()).updateDate(2013, 5, 1);
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("2013-6-1", text(birthday, R.id.mTourist_date_tv));
        TestSupport.click(sure);
        TestSupport.idleUntil(birthday::isFinishing, 5000);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        TestSupport.idleUntil(() -> "2013-6-1".equals(text(personage, R.id.mPerson_birthday_tv)), 5000);

        // the stored sex (1) is checked; unchecking both is refused, the boy is sent as 0
        UpdatePhoneActivity sex = openEdit(R.id.mPerson_sex_rela, 4);
        CheckBox woman = sex.findViewById(R.id.mTourist_woman_checkbox);
        CheckBox man = sex.findViewById(R.id.mTourist_man_checkbox);
        assertTrue(woman.isChecked());
        TestSupport.click(sex.findViewById(R.id.mTourist_woman_img));
        assertFalse(woman.isChecked());
        TestSupport.click(sex.findViewById(R.id.mPhone_sure));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        TestSupport.click(sex.findViewById(R.id.mTourist_man_img));
        assertTrue(man.isChecked());
        TestSupport.click(sex.findViewById(R.id.mPhone_sure));
        TestSupport.idleUntil(sex::isFinishing, 5000);
        assertEquals(0, server.student().get("sex").getAsInt());
        controller.pause().resume();
        TestSupport.idleUntil(() -> "男".equals(text(personage, R.id.mPerson_sex_tv)), 5000);
    }

    /** From the Mine tab, taps the name to open the profile and waits for it. */
    private void openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.mMine));
        TestSupport.idleUntil(() -> "林小雨".equals(text(main, R.id.mMine_name_tv)), 5000);
        TestSupport.click(main.findViewById(R.id.mMine_name_relat));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonageActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(PersonageActivity.class, intent).setup();
        personage = controller.get();
        TestSupport.idleUntil(() -> "林小雨".equals(text(personage, R.id.mPerson_name_tv)), 5000);
    }

    /** Taps a profile row and opens the edit screen it starts, checking its mode. */
    private UpdatePhoneActivity openEdit(int row, int type) {
        TestSupport.click(personage.findViewById(row));
        Intent intent = shadowOf(personage).getNextStartedActivity();
        assertEquals(UpdatePhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        return Robolectric.buildActivity(UpdatePhoneActivity.class, intent).setup().get();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
