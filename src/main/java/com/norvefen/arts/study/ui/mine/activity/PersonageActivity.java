/*
 * Shows the student's profile, opens an editor for single fields, and lets the user replace the
 * portrait with a cropped photo. onResume asks the presenter for the profile, and getStudentInfo
 * fills the rows and keeps the bean for the sex and birthday editors. A portrait change runs
 * through a permission check and a popup that calls openCamear or openphoto. onActivityResult then
 * sends camera or gallery images to the cropper and uploads the cropped file. getHeadUpload
 * reports the outcome and reloads the profile. isGrantedAll, imageUri and cropImageUri carry state
 * between these steps.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.app.MyApplication;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.bean.PersonageBean;
import com.norvefen.arts.study.ui.mine.presenter.PersonagePresenter;
import com.norvefen.arts.study.ui.mine.view.PersonageView;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.utils.PhotoUtils;
import com.norvefen.arts.study.views.ContourTextView;
import com.norvefen.arts.study.views.PopupWindows;
import com.makeramen.roundedimageview.RoundedImageView;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.utils.ToastUtil;
import com.plw.student.lib.utils.UserInstance;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.UUID;

/**
 * 个人资料
 */

public class PersonageActivity extends BaseMvpActivity<PersonageView, PersonagePresenter> implements PersonageView, PopupWindows.OpenPhotoInterface {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mPerson_photo_img)
    RoundedImageView mPersonPhotoImg;
    @BindView(R.id.mPerson_name_rela)
    RelativeLayout mPersonNameRela;
    @BindView(R.id.mPerson_sex_rela)
    RelativeLayout mPersonSexRela;
    @BindView(R.id.mPerson_phone_rela)
    RelativeLayout mPersonPhoneRela;
    @BindView(R.id.mPerson_birthday_rela)
    RelativeLayout mPersonBirthdayRela;
    @BindView(R.id.mPerson_rank_rela)
    RelativeLayout mPersonRankRela;
    @BindView(R.id.mPerson_suffer_rela)
    RelativeLayout mPersonSufferRela;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mPerson_photo_rela)
    RelativeLayout mPersonPhotoRela;
    @BindView(R.id.mTourist_help)
    LinearLayout mTouristHelp;
    @BindView(R.id.mPerson_name_tv)
    ContourTextView mPersonNameTv;
    @BindView(R.id.mPerson_sex_tv)
    ContourTextView mPersonSexTv;
    @BindView(R.id.mPerson_phone_tv)
    ContourTextView mPersonPhoneTv;
    @BindView(R.id.mPerson_birthday_tv)
    ContourTextView mPersonBirthdayTv;
    @BindView(R.id.mPerson_rank_tv)
    ContourTextView mPersonRankTv;
    @BindView(R.id.mPerson_suffer_tv)
    ContourTextView mPersonSufferTv;
    @BindView(R.id.mPerson_studen_number_tv)
    ContourTextView mPersonStudenNumberTv;
    @BindView(R.id.mPerson_studen_number_rela)
    RelativeLayout mPersonStudenNumberRela;
    @BindView(R.id.mPerson_school_number_rela)
    RelativeLayout mPersonSchoolNumberRela;
    @BindView(R.id.mPerson_school_number_tv)
    ContourTextView mPersonSchoolNumberTv;


    /**
     * Set asynchronously by requestPermissionList and false until its answer arrives, so a tap on
     * the photo row before then asks for permissions again instead of opening the popup.
     */
    private boolean isGrantedAll = false;
    /**
     * Null until the first getStudentInfo; the sex and birthday rows do nothing while it is null.
     */
    private PersonageBean personageBean;

    /*拍照后照片的URI,同时，也是裁剪前照片的URI*/
    private Uri imageUri;
    /**
     * Where the cropper writes its output; the CODE_RESULT_REQUEST branch reads it back to find
     * the file to upload.
     */
    private Uri cropImageUri;
    /*拍照的照片存储位置*/
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /*裁剪后的照片存储位置*/
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop.jpg");

    @Override
    protected void initData() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        setStatus();
        // Asked on every creation; the answer only updates isGrantedAll.
        requestPermissionList(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded in onResume rather than once in initView, so changes saved in
        // UpdatePhoneActivity show when the user comes back.
        mPresenter.checkStudentInfo();

    }

    @Override
    public void getStudentInfo(PersonageBean personageBean) {
        if (personageBean == null) return;
        this.personageBean = personageBean;
        // An empty value shows "未选择", "0" shows male, and any other value shows female.
        String sex = personageBean.getEntity().getSex();//0 1
        if (TextUtils.isEmpty(sex)) {
            mPersonSexTv.setText("未选择");
        } else {
            if (sex.equals("0")) {
                mPersonSexTv.setText("男");
            } else mPersonSexTv.setText("女");
        }
        // Concatenating with "" turns a null URL into the text "null". The sex is passed as an
        // int, 0 when unset.
        ImageLoaderUtils.displaySexImage("" + personageBean.getEntity().getPortraitImgUrl(),
                mPersonPhotoImg, TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex));

        mPersonNameTv.setText(personageBean.getEntity().getRealName());
        mPersonPhoneTv.setText(personageBean.getEntity().getPhone());
        mPersonBirthdayTv.setText(TextUtils.isEmpty(personageBean.getEntity().getBirthDt()) ? "未选择" : personageBean.getEntity().getBirthDt());
        // The rank comes from the cached user info in UserInstance, not from the bean returned by
        // the presenter.
        UserInfo userInfo = UserInstance.instance.getUserInfo();
        mPersonRankTv.setText(userInfo.getStudentInfo().getLevelName());
        mPersonSufferTv.setText(personageBean.getEntity().getScore());
        mPersonStudenNumberTv.setText(personageBean.getEntity().getStudentNumber());
        mPersonSchoolNumberTv.setText(personageBean.getEntity().getCampusName());

    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_personage);
    }

    @Override
    protected PersonagePresenter createPresenter() {
        return new PersonagePresenter();

    }

    @Override
    public void getHeadUpload(ResponseBase base) {
        // State 0 counts as success and anything else as failure; the profile is reloaded either
        // way, so a new portrait shows at once.
        if (base.getState() == 0) {
            ToastUtil.customMsgToastShort(MyApplication.getInstance(), "上传成功！");
        } else {
            ToastUtil.customMsgToastShort(MyApplication.getInstance(), "上传失败！");
        }
        mPresenter.checkStudentInfo();
    }

    @OnClick({R.id.mGobackImg, R.id.mPerson_photo_rela, R.id.mPerson_sex_rela, R.id.mPerson_birthday_rela,
            R.id.mPerson_phone_rela, R.id.mPerson_name_rela, R.id.mTourist_help})
    public void onClick(View view) {
        // Each field row opens UpdatePhoneActivity with a "type" code that selects the field: 4
        // for sex, 2 for phone, 3 for birthday.
        switch (view.getId()) {
            case R.id.mGobackImg://返回
                finish();
                break;
            case R.id.mPerson_photo_rela://头像
                // The popup opens only after permissions are granted; otherwise they are requested
                // again and the user has to tap a second time.
                if (isGrantedAll) {
                    PopupWindows popupWindows = new PopupWindows(this, true);
                    popupWindows.getDialog(this, mPersonPhotoImg);
                    popupWindows.setOpenPhotoInterface(this);
                } else {
                    requestPermissionList(this);
                }
                break;
            case R.id.mPerson_sex_rela://性别
                // Returning here has the same effect as break, because nothing follows the switch.
                if (personageBean == null) return;
                Bundle sexBundle = new Bundle();
                sexBundle.putInt("type", 4);
                sexBundle.putString("sex", personageBean.getEntity().getSex());
                startActivity(UpdatePhoneActivity.class, sexBundle);
                break;
            case R.id.mPerson_phone_rela://电话
                Bundle phoneBundle = new Bundle();
                phoneBundle.putInt("type", 2);
                startActivity(UpdatePhoneActivity.class, phoneBundle);
                break;
            case R.id.mPerson_birthday_rela://生日
                if (personageBean == null) return;
                Bundle birthdayBundle = new Bundle();
                birthdayBundle.putInt("type", 3);
                birthdayBundle.putString("birthDt", personageBean.getEntity().getBirthDt());
                startActivity(UpdatePhoneActivity.class, birthdayBundle);
                break;
            case R.id.mTourist_help:
                startActivity(UpgradeNotesActivity.class);
                break;
            default:
                break;
        }
    }


    private void requestPermissionList(Activity activity) {
        // requestEach gives one result per permission, and all() folds them into a single Boolean
        // that is true only if every one was granted.
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Storage and camera are requested together. isGrantedAll becomes true only when all
        // three are granted.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).all(permission -> permission.granted).toObservable()
                .subscribe(new BaseSubscriber<Boolean>() {
            @Override
            protected void onSuccess(Boolean granted) {
                isGrantedAll = granted;

            }

            @Override
            protected void onError(String errorCode, String message) {
                // An error in the permission stream counts as not granted.
                isGrantedAll = false;
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Request codes that tell the three returning activities apart in onActivityResult.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    //从相机获取
    @Override
    public void openCamear() {
        try {
            // Checked again here so the camera never starts without the permissions; otherwise
            // they are requested instead.
            if (isGrantedAll) {
                if (hasSdcard()) {
                    // Below Android N a file Uri is used. From N on, handing a file Uri to another
                    // app throws, so a content Uri from the FileProvider with authority package
                    // name + ".fileprovider" replaces it.
                    imageUri = Uri.fromFile(fileUri);
                    //通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(PersonageActivity.this, getPackageName() + ".fileprovider", fileUri);
                    }
                    PhotoUtils.takePicture(PersonageActivity.this, imageUri, CODE_CAMERA_REQUEST);
                } else {
                    Toast.makeText(PersonageActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                }
            } else {
                requestPermissionList(this);
            }
        } catch (Exception e) {
            e.getStackTrace();
            // Any exception while starting the camera is reported to the user as a missing camera
            // permission.
            Toast.makeText(this, "需要获取摄像头权限！", Toast.LENGTH_SHORT).show();
        }
    }

    //从相册获取
    @Override
    public void openphoto() {
        // Unlike the camera path, this does not check isGrantedAll before opening the picker.
        PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
    }

    public static boolean hasSdcard() {
        // True only when the external storage state is exactly MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 剪切图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no crop or upload follows them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        // Each gallery pick gets a new crop file named with a random UUID, and the
                        // picked image's Uri from data is cropped into it.
                        cropImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/crop" + UUID.randomUUID() + ".jpg"));
                        PhotoUtils.cropImageUri(this, data.getData(), cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
                    } else {
                        Toast.makeText(PersonageActivity.this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera path crops imageUri, set in openCamear before launch, into the
                    // fixed crop.jpg file.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // cropImageUri was set by whichever branch started the crop; the upload result
                    // comes back through getHeadUpload.
                    File file = new File(cropImageUri.getPath());
                    mPresenter.headUpload(file);

                    break;
            }
        }
    }


    @Override
    public void showProgress() {
        // Shown by the presenter while the portrait uploads and removed through hideProgress.
        LoadingDialog.showDialogForLoading(this, "正在上传...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }
}
