/*
 * Robolectric tests cover PersonageActivity, opened from the Mine tab's name row, and
 * UpdatePhoneActivity in the three modes its rows start it in: 2 for phone, 3 for birthday and 4
 * for sex. setUp grants the storage and camera permissions and mounts external storage before each
 * test. openProfile keeps the PersonageActivity controller so a test can pause and resume it after
 * an edit and wait for the reloaded value. openEdit taps a row, checks its "type" extra and builds
 * the edit screen, and pickPhoto taps the avatar row and a popup choice and returns the started
 * intent. What the edits change on the server is read back from school.student().
 */
package com.norvefen.arts.study;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.*;

import com.norvefen.arts.study.ui.main.activity.MainActivity;
import com.norvefen.arts.study.ui.mine.activity.*;
import com.norvefen.arts.study.utils.SharePCach;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen, the avatar upload and the phone, birthday and sex edits. */
public class MineProfileTest extends TestSupport {

    /**
     * Kept so that pause().resume() makes the profile reload after an edit.
     */
    private ActivityController<PersonageActivity> controller;
    private PersonageActivity personage;

    @Before
    public void setUp() {
        // Granted up front so the avatar row opens its popup; the refusal test denies the camera
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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
        Intent camera = pickPhoto(R.id.mPopup_camera_tv);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An OK camera result with null data still leads straight on to the crop intent.
        shadowOf(personage).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(personage).getNextStartedActivity();
        // The crop's output Uri points to a file path that the test fills in before returning the
        // crop result.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // These bytes must come back unchanged from the uploaded avatar's URL.
        Files.write(new File(cropped.getPath()).toPath(), picture);
        shadowOf(personage).receiveResult(crop, Activity.RESULT_OK, new Intent());
        idleUntil(() -> "上传成功！".equals(toast()), 5000);
        // The upload sets portraitImgUrl on the fixture student, and that URL must serve the exact
        // bytes written above.
        try (InputStream in = new URL(school.student().get("portraitImgUrl").getAsString()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        // the album: the picked picture goes to the crop
        Intent album = pickPhoto(R.id.mPopup_photo_tv);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(personage).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop started after the album is given the picked Uri as its data.
        assertEquals(picked, shadowOf(personage).getNextStartedActivity().getData());

        click(personage, R.id.mTourist_help);
        // The help row starts UpgradeNotesActivity.
        assertEquals(UpgradeNotesActivity.class.getName(), started(personage));
    }

    @Test
    public void phoneChangeNeedsAGoodPhoneAndTheCodeSentToIt() {
        openProfile();
        UpdatePhoneActivity phone = openEdit(R.id.mPerson_phone_rela, 2);
        EditText number = phone.findViewById(R.id.mPhone_phone_ed);
        EditText code = phone.findViewById(R.id.mPhone_code_ed);
        TextView gain = phone.findViewById(R.id.mPhone_gain_code);

        click(gain);
        // With the number left empty, the request is refused with a toast before any code is asked
        // for.
        assertEquals("请输入正确手机号!", toast());
        number.setText("13900002002");
        click(gain);
        // The button stops being clickable while the countdown runs.
        idleUntil(() -> !gain.isClickable(), 5000);
        // The code the server stored for this request.
        String sent = school.student().getAsJsonObject("phoneCode").get("code").getAsString();
        click(phone, R.id.mPhone_sure);
        // Confirming with an empty code is refused.
        assertEquals("请输入验证码", toast());

        // the countdown: 59 s shown after the first second, the button back after it ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重发(59s)", gain.getText().toString());
        // Sixty more one-second steps, 61 seconds in all, carry the countdown past its end.
        for (int second = 2; second <= 61; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("获取验证码", gain.getText().toString());
        assertTrue(gain.isClickable());

        // Picks a code that surely differs from the sent one: "000001" if the sent code is
        // "000000", otherwise "000000".
        code.setText(sent.equals("000000") ? "000001" : "000000");
        click(phone, R.id.mPhone_sure);
        // A wrong code closes the progress dialog and leaves the server's phone unchanged.
        idleUntil(() -> !dialog().isShowing(), 5000);
        assertEquals("13800001001", school.student().get("phone").getAsString());

        code.setText(sent);
        click(phone, R.id.mPhone_sure);
        idleUntil(phone::isFinishing, 5000);
        // The new phone is also cached locally under "phone".
        assertEquals("13900002002", SharePCach.loadStringCach("phone"));
        controller.pause().resume();
        awaitText(personage, R.id.mPerson_phone_tv, "13900002002");
    }

    @Test
    public void birthdayAndSexEditsNeedAValue() {
        school.student().addProperty("birthDt", "");
        openProfile();
        // An empty birthDt is shown as "not chosen".
        assertEquals("未选择", text(personage, R.id.mPerson_birthday_tv));
        UpdatePhoneActivity birthday = openEdit(R.id.mPerson_birthday_rela, 3);
        click(birthday, R.id.mPhone_sure);
        assertEquals("请选择日期", toast());
        MineTest.pickDate(birthday, R.id.mTourist_date_tv, LocalDate.of(2013, 6, 1));
        click(birthday, R.id.mPhone_sure);
        idleUntil(birthday::isFinishing, 5000);
        controller.pause().resume();
        // The date comes back without zero padding, as 2013-6-1.
        awaitText(personage, R.id.mPerson_birthday_tv, "2013-6-1");

        // the stored sex (1) is checked; unchecking both is refused, the boy is sent as 0
        UpdatePhoneActivity sex = openEdit(R.id.mPerson_sex_rela, 4);
        assertTrue(((CheckBox) sex.findViewById(R.id.mTourist_woman_checkbox)).isChecked());
        click(sex, R.id.mTourist_woman_img);
        click(sex, R.id.mPhone_sure);
        assertEquals("请选择性别", toast());
        click(sex, R.id.mTourist_man_img);
        click(sex, R.id.mPhone_sure);
        idleUntil(sex::isFinishing, 5000);
        // The server now holds 0 for the boy.
        assertEquals(0, school.student().get("sex").getAsInt());
        controller.pause().resume();
        awaitText(personage, R.id.mPerson_sex_tv, "男");
    }

    @Test
    public void theAvatarRowAsksAgainWhileThePhotoPermissionsAreRefused() {
        // The camera is refused both at the system and in the answer to the activity's permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        openProfile();
        answerPermissions(personage, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        click(personage, R.id.mPerson_photo_rela);
        // With the camera refused, tapping the avatar row opens no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** From the Mine tab, taps the name to open the profile and waits for it. */
    private void openProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mMine);
        // The Mine tab fills in the name only after loading, so the test waits for it before
        // tapping the row.
        awaitText(main, R.id.mMine_name_tv, "林小雨");
        click(main, R.id.mMine_name_relat);
        controller = Robolectric.buildActivity(PersonageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        personage = controller.get();
        awaitText(personage, R.id.mPerson_name_tv, "林小雨");
    }

    /** Taps a profile row and opens the edit screen it starts, checking its mode. */
    private UpdatePhoneActivity openEdit(int row, int type) {
        click(personage, row);
        Intent intent = shadowOf(personage).getNextStartedActivity();
        // getIntExtra defaults to 0, so a missing extra fails the check instead of passing it.
        assertEquals(type, intent.getIntExtra("type", 0));
        return Robolectric.buildActivity(UpdatePhoneActivity.class, intent).setup().get();
    }

    /** Taps the avatar row, then the popup's CHOICE; returns the intent it started. */
    private Intent pickPhoto(int choice) {
        click(personage, R.id.mPerson_photo_rela);
        // The popup is a PopupWindow, not a dialog, so it is found through the application's
        // latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(choice));
        return shadowOf(personage).getNextStartedActivity();
    }
}
