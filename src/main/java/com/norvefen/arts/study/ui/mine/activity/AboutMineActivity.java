/*
 * Runs the About screen. It shows the installed version, asks the server for the newest release,
 * and offers a QR code dialog, an update download and a phone dialog. initView starts both the
 * version request and a CALL_PHONE permission request. getVersionManager stores the release list
 * and sets the version label, which the version row's click then reads. isGrantedAll holds the
 * latest permission answer and decides whether tapping the phone row opens the dial dialog or asks
 * for permission again.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.mine.bean.VersionBean;
import com.norvefen.arts.study.ui.mine.presenter.AboutMinePresenter;
import com.norvefen.arts.study.ui.mine.view.AboutMineView;
import com.norvefen.arts.study.utils.CommonUtils;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.views.ContourTextView;
import com.plw.student.lib.retrofit.BaseSubscriber;
import com.plw.student.lib.utils.CommonUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class AboutMineActivity extends BaseMvpActivity<AboutMineView, AboutMinePresenter> implements AboutMineView {
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mAbout_qr_tv)
    TextView mAboutQrTv;
    @BindView(R.id.mAbout_version_tv)
    ContourTextView mAboutVersionTv;
    @BindView(R.id.mPAbout_version_rela)
    RelativeLayout mPAboutVersionRela;
    @BindView(R.id.mAbout_version_name)
    TextView mAboutVersionName;
    @BindView(R.id.mAbout_phone_tv)
    TextView mAboutPhoneTv;


    /**
     * Release list from the last non-empty response; null until then. Only its first entry is
     * compared with the installed version.
     */
    private List<VersionBean.PaginationBean.ResultListBean> resultList;
    /**
     * Latest CALL_PHONE answer; false until the first result arrives, and after an error.
     */
    private boolean isGrantedAll=false;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("关于我们");
        mAboutVersionName.setText("当前版本：" + CommonUtils.getVerName(this));
        // The reply arrives later in getVersionManager, so resultList may still be null when the
        // version row is tapped.
        mPresenter.versionManager();

        requestPermissionList(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_mine);
    }

    @Override
    protected AboutMinePresenter createPresenter() {
        return new AboutMinePresenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @OnClick({R.id.mGobackImg, R.id.mAbout_qr_tv, R.id.mPAbout_version_rela, R.id.mAbout_phone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mAbout_qr_tv:
                showDialog();
                break;
            case R.id.mPAbout_version_rela:
                // Ignores the tap until the release list has arrived. Once set, the list is never
                // empty, so get(0) always has an entry.
                if (resultList == null) {
                    return;
                }
                int versionCode = CommonUtils.getVersionCode(this);
                // Downloads only when the server's first release has a higher version code than
                // the installed one; otherwise the tap does nothing.
                if (resultList.get(0).getVersionCode() > versionCode) {
                    LoadingDialog.downloadForWebView(this, resultList.get(0).getDownloadUrl());
                }
                break;
            case R.id.mAbout_phone_tv:
                // If permission is missing, the tap only asks again, so after granting it the user
                // must tap once more to see the dial dialog.
                if (isGrantedAll) {
                    dialogShow("400-000-0000");
                } else {
                    requestPermissionList(this);
                }
                break;
            default:
                break;
        }
    }


    private void showDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_qr_code, null);
        dialog.setContentView(view);
        // Taps outside are ignored, so only the close image dismisses this dialog.
        dialog.setCanceledOnTouchOutside(false);

        ImageView closeImg = view.findViewById(R.id.mClose_img);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void getVersionManager(VersionBean bean) {
        List<VersionBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();

        // An empty or missing list keeps any earlier resultList and leaves the version label
        // untouched.
        if (resultList == null || resultList.isEmpty()) {
            return;
        }

        this.resultList = resultList;

        // Only the first entry counts. For example, server version code 12 against installed 11
        // shows the new version number with the arrow icon.
        if (resultList.get(0).getVersionCode() > CommonUtils.getVersionCode(this)) {
            mAboutVersionTv.setText("发现新版本：" + resultList.get(0).getVersionNum());
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_more);/* 这一步必须要做,否则不会显示. */
            // setCompoundDrawables draws with the bounds as given, so they are first set to the
            // image's own size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mAboutVersionTv.setCompoundDrawables(null, null, drawable, null);//画在右边
        } else {
            mAboutVersionTv.setText("当前为最新版本");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_more);/* 这一步必须要做,否则不会显示. */
            // Zero bounds make the icon take no space, so the up-to-date label shows without the
            // arrow.
            drawable.setBounds(0, 0, 0, 0);
            mAboutVersionTv.setCompoundDrawables(null, null, drawable, null);//画在右边
        }
    }


    private void dialogShow(final String phone) {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView sure = view.findViewById(R.id.mDialog_sure);
        TextView cancel = view.findViewById(R.id.mDialog_quxiao);
        TextView text = view.findViewById(R.id.mDialog_des);

        text.setText("拨打" + phone);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.dialPhone(phone,AboutMineActivity.this);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }





    /**
     * 检查权限列表
     */
    private void requestPermissionList(Activity activity) {
        // Asks for the call permission; the flag takes the answer, and becomes false on an error.
        new RxPermissions(activity)
                .requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new BaseSubscriber<Permission>() {
                    @Override
                    protected void onSuccess(Permission permission) {
                        // requestEach emits one Permission for each requested name, here only
                        // CALL_PHONE, and each answer overwrites the flag.
                        isGrantedAll=permission.granted;
                    }

                    @Override
                    protected void onError(String errorCode, String message) {
                        isGrantedAll=false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
