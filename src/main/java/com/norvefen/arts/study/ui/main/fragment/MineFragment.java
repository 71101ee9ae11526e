/*
 * Shows the student's personal center and keeps it in step with the latest user info. On each
 * resume, and on each hidden-state change, it asks the presenter for user info. The presenter's
 * callbacks store the result, push it to the shared UserInstance and render it through
 * setUserInfo. Clicks on the bound views open other activities, most after a Umeng counter, and
 * some of them pass values taken from the last loaded info. The campus-switch image depends on
 * bortherList, which rendering fills; a switch dialog reports back through onSwitchSchool. A
 * successful login also saves the student id, posts a refresh event and merges the campus into a
 * cached upgrade list.
 */
package com.norvefen.arts.study.ui.main.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.ui.event.TeacherRefreshEvent;
import com.norvefen.arts.study.ui.home.activity.ExerciseActivity;
import com.norvefen.arts.study.ui.login.bean.UpgradeBean;
import com.norvefen.arts.study.ui.main.presenter.MineFragmentPresenter;
import com.norvefen.arts.study.ui.main.view.MineFragmentView;
import com.norvefen.arts.study.ui.mine.activity.BalanceActivity;
import com.norvefen.arts.study.ui.mine.activity.BindingSchoolActivity;
import com.norvefen.arts.study.ui.mine.activity.CollectActivity;
import com.norvefen.arts.study.ui.mine.activity.FeedbackActivity;
import com.norvefen.arts.study.ui.mine.activity.FrogMoneyActivity;
import com.norvefen.arts.study.ui.mine.activity.HonorActivity;
import com.norvefen.arts.study.ui.mine.activity.PersonageActivity;
import com.norvefen.arts.study.ui.mine.activity.RecordWorkActivity;
import com.norvefen.arts.study.ui.mine.activity.SettingsActivity;
import com.norvefen.arts.study.ui.mine.activity.WorkshopActivity;
import com.norvefen.arts.study.ui.shop.activity.ShopActivity;
import com.norvefen.arts.study.utils.CommonUtils;
import com.norvefen.arts.study.utils.DisplayUtil;
import com.norvefen.arts.study.utils.ImageLoaderUtils;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.utils.SharePCach;
import com.norvefen.arts.study.views.ContourTextView;
import com.norvefen.arts.study.views.popupwindow.SwitchSchoolDialog;
import com.plw.student.lib.base.PLWApplication;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.utils.EasySharePreference;
import com.plw.student.lib.utils.UmengEvent;
import com.plw.student.lib.utils.UserInstance;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 个人中心
 */
public class MineFragment extends BaseMvpFragment<MineFragmentView, MineFragmentPresenter> implements MineFragmentView, SwitchSchoolDialog.OnSwitchSchoolListener {

    @BindView(R.id.mMine_switch_img)
    ImageView mMineSwitchImg;
    @BindView(R.id.mMine_name_relat)
    LinearLayout mMineNameRelat;
    @BindView(R.id.mMine_photo_img)
    ImageView mMinePhotoImg;
    @BindView(R.id.mMine_label)
    ImageView mMineLabel;
    @BindView(R.id.mMine_headwear_img)
    ImageView mMineHeadwearImg;
    @BindView(R.id.mMine_name_tv)
    TextView mMineNameTv;
    @BindView(R.id.mMine_address_tv)
    TextView mMineAddressTv;
    @BindView(R.id.mMine_wabi_tv)
    ContourTextView mMineWabiTv;
    @BindView(R.id.mMine_player_tv)
    ContourTextView mMinePlayerTv;
    @BindView(R.id.mMine_award_tv)
    ContourTextView mMineAwardTv;
    @BindView(R.id.mMine_collect_tv)
    ContourTextView mMineCollectTv;
    @BindView(R.id.mMine_opinion_tv)
    ContourTextView mMineOpinionTv;
    @BindView(R.id.mMine_time_tv)
    ContourTextView mMineTimeTv;
    @BindView(R.id.mMine_settings_tv)
    ContourTextView mMineSettingsTv;
    @BindView(R.id.mMine_recommend_tv)
    ContourTextView mMineRecommendTv;
    @BindView(R.id.mMine_frog_tv)
    TextView mMineFrogTv;
    @BindView(R.id.mMine_frog_liner)
    LinearLayout mMineFrogLiner;
    @BindView(R.id.mMine_notice_tv)
    TextView mMineNoticeTv;
    @BindView(R.id.mMine_notice_linear)
    LinearLayout mMineNoticeLinear;
    @BindView(R.id.mMine_price_tv)
    TextView mMinePriceTv;
    @BindView(R.id.mMine_price_liner)
    LinearLayout mMinePriceLiner;

    /**
     * Set by setUserInfo, which appends a "绑定新校区" placeholder to it, so after a render its size is
     * the real entry count plus one. It stays null until the first render.
     */
    private List<UserInfo.StudentInfoBean.BortherListBean> bortherList;
    /**
     * Last non-null info from either presenter callback. The headwear and price clicks return
     * early while it or its student info is null.
     */
    private UserInfo userInfoBean;
    /**
     * Score minus cost score, worked out in setUserInfo and sent to the shop as "price". For
     * example, score 120 and costScore 30 give 90. It stays 0 if the shop is opened before any
     * info has loaded.
     */
    private int priceNum = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The fragment refetches user info on every resume, so changes made on the pages it opens show
     * up on return. This page-start call pairs with the page-end call in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUserInfo();
        MobclickAgent.onPageStart("个人中心页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人中心页");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whether the fragment is being hidden or shown, because the hidden flag is ignored.
        mPresenter.getUserInfo();
    }

    @Override
    protected MineFragmentPresenter createPresenter() {
        return new MineFragmentPresenter();
    }

    @OnClick({R.id.mMine_switch_img, R.id.mMine_name_relat, R.id.mMine_wabi_tv, R.id.mMine_player_tv,
            R.id.mMine_award_tv, R.id.mMine_collect_tv, R.id.mMine_opinion_tv, R.id.mMine_time_tv,
            R.id.mMine_settings_tv, R.id.mMine_recommend_tv, R.id.mMine_frog_liner, R.id.mMine_notice_linear, R.id.mMine_headwear_img,R.id.mMine_price_liner,
            R.id.mMine_record_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mMine_switch_img:
                // A null list means nothing has been rendered yet, so binding is offered. A size
                // of 1 means only the appended placeholder exists, so the real list was empty. Two
                // or more entries open the dialog, which lists the placeholder as well.
                if (bortherList == null) {
                    // 统计绑定学校
                    UmengEvent.userCenter(1);
                    startActivity(BindingSchoolActivity.class);
                } else if (bortherList.size() == 1) {
                    startActivity(BindingSchoolActivity.class);
                } else {
                    // This fragment is the listener, so the user's choice in the dialog comes back
                    // through onSwitchSchool.
                    SwitchSchoolDialog.show(getActivity(), bortherList, true)
                            .setSwitchSchoolListener(this);
                }
                break;
            case R.id.mMine_name_relat:
                // The personal page opens only after a name has been rendered, which requires info
                // to have loaded.
                if (!TextUtils.isEmpty(mMineNameTv.getText().toString())) {
                    startActivity(PersonageActivity.class);
                }
                break;
            case R.id.mMine_wabi_tv:
                // 统计蛙币商城
                UmengEvent.userCenter(5);
                Bundle wabiBundle = new Bundle();
                wabiBundle.putInt("price", priceNum);
                startActivity(ShopActivity.class, wabiBundle);
                break;
            case R.id.mMine_player_tv:
                // 统计练琴记录
                UmengEvent.userCenter(6);
                startActivity(ExerciseActivity.class);
                break;
            case R.id.mMine_collect_tv:
                // 统计我的收藏记录
                UmengEvent.userCenter(7);
                startActivity(CollectActivity.class);
                break;
            case R.id.mMine_opinion_tv:
                // 意见反馈
                UmengEvent.userCenter(8);
                startActivity(FeedbackActivity.class);
                break;
            case R.id.mMine_record_tv:
                // 练习记录
                startActivity(RecordWorkActivity.class);
                break;
            case R.id.mMine_settings_tv:
                // 统计设置
                UmengEvent.userCenter(9);
                startActivity(SettingsActivity.class);
                break;
            case R.id.mMine_frog_liner:
                UmengEvent.userCenter(2);
                startActivity(FrogMoneyActivity.class);
                break;
            case R.id.mMine_notice_linear:
                UmengEvent.userCenter(3);
                startActivity(HonorActivity.class);
                break;
            case R.id.mMine_headwear_img:
                // These returns leave onClick entirely. The three extras below all come from the
                // student info, so without it the workshop page is not opened.
                if (null == userInfoBean)
                    return;
                if (null == userInfoBean.getStudentInfo())
                    return;
                //点击跳转到装扮grid页面
                Bundle bundle = new Bundle();
                bundle.putString("randName", userInfoBean.getStudentInfo().getLevelName());
                bundle.putString("studentMainId", userInfoBean.getStudentInfo().getStudentMainId());
                bundle.putString("campusId", userInfoBean.getStudentInfo().getCampusId());
                startActivity(WorkshopActivity.class, bundle);
                break;
            case R.id.mMine_price_liner:
                if (null == userInfoBean)
                    return;
                if (null == userInfoBean.getStudentInfo())
                    return;
                // 统计个人中心中的余额或课时设置
                UmengEvent.userCenter(4);
                //跳转到余额详情页面
                boolean isShowMoney = userInfoBean.getStudentInfo().isShowMoney();
                Bundle bundlePrice = new Bundle();
                bundlePrice.putBoolean("showMoney", isShowMoney);
                startActivity(BalanceActivity.class, bundlePrice);
                break;
        }
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(getActivity(), "正在加载...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void getUserInfo(UserInfo userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        UserInstance.instance.updateUserInfo(userInfoBean);
        this.userInfoBean = userInfoBean;
        setUserInfo(this.userInfoBean);
    }

    @Override
    public void getLoginSucceed(UserInfo userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        UserInstance.instance.updateUserInfo(userInfoBean);
        this.userInfoBean = userInfoBean;
        setUserInfo(this.userInfoBean);
        SharePCach.saveStringCach("refresh", "refresh");
        // Stores the numeric student id as a string under "userId". apply() writes the change to
        // disk in the background.
        SharedPreferences.Editor editorInstance = EasySharePreference.getEditorInstance(PLWApplication.getInstance());
        String id = userInfoBean.getStudentInfo().getId() + "";
        editorInstance.putString("userId", id);
        editorInstance.apply();
        EventBus.getDefault().post(new TeacherRefreshEvent(true, -1L));

        String studentMainId = userInfoBean.getStudentInfo().getStudentMainId();
        String campusId = userInfoBean.getStudentInfo().getCampusId();
        String levelName = userInfoBean.getStudentInfo().getLevelName();

        // For each cached "Upgrade" entry whose studentMainId matches, the current campus is added
        // with its level name if no school in that entry has the same campusId, and then the whole
        // list is saved. For example, schools [A] and login campus B become [A, B] and are written
        // back, while login campus A leaves the list unchanged and nothing is written. Any
        // exception is caught and printed, so login handling still completes.
        try {
            List<UpgradeBean> dataList = SharePCach.getDataList("Upgrade");
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getStudentMainId().equals(studentMainId)) {
                    List<UpgradeBean.SchoolBean> schoolBeans = dataList.get(i).getSchoolBeans();
                    boolean hasCampus = false;
                    for (int j = 0; j < schoolBeans.size(); j++) {
                        if (schoolBeans.get(j).getCampusId().equals(campusId)) {
                            hasCampus = true;
                        }
                    }
                    if (!hasCampus) {
                        schoolBeans.add(new UpgradeBean.SchoolBean(campusId, levelName));
                        SharePCach.setDataList("Upgrade", dataList);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换学校
     */
    @Override
    public void onSwitchSchool(UserInfo.StudentInfoBean.BortherListBean bortherListBean) {
        // The placeholder is recognised only by the campus name that setUserInfo gave it, so that
        // text must match exactly. Any other entry switches campus through the presenter using
        // that entry's id.
        if (bortherListBean.getCampusName().equals("绑定新校区")) {
            startActivity(BindingSchoolActivity.class);
        } else {
            String studentID = bortherListBean.getId() + "";
            mPresenter.studentChangeCampus(studentID);
        }
    }

    /**
     * Assumes getStudentInfo() and its brother list are not null, and fills every view that
     * depends on them.
     */
    private void setUserInfo(UserInfo userInfoBean) {
        // 绑定学校
        bortherList = userInfoBean.getStudentInfo().getBortherList();
        // The icon is chosen before the placeholder is appended, so it reflects the real entries
        // only: with none it offers binding, otherwise switching.
        if (bortherList.size() <= 0) {
            mMineSwitchImg.setImageResource(R.mipmap.button_bundledschooldistrict);
        } else {
            mMineSwitchImg.setImageResource(R.mipmap.button_switchcampus);
        }

        // The placeholder has only a campus name. It gives the switch dialog a "bind new campus"
        // choice that onSwitchSchool detects.
        UserInfo.StudentInfoBean.BortherListBean bortherListBean = new UserInfo.StudentInfoBean.BortherListBean();
        bortherListBean.setCampusName("绑定新校区");
        bortherList.add(bortherListBean);

        mMineNameTv.setText(userInfoBean.getStudentInfo().getRealName());
        mMineAddressTv.setText(userInfoBean.getStudentInfo().getCampusName());

        // Without a portrait URL a default avatar is used: sex 0 shows the boy image and any other
        // value shows the girl image.
        if (TextUtils.isEmpty(userInfoBean.getStudentInfo().getPortraitImgUrl())) {
            if (userInfoBean.getStudentInfo().getSex() == 0) {
                mMinePhotoImg.setImageResource(R.mipmap.boy);
            } else {
                mMinePhotoImg.setImageResource(R.mipmap.girl);
            }
        } else {
            String path = "" + userInfoBean.getStudentInfo().getPortraitImgUrl();
            ImageLoaderUtils.displaySexImage(path, mMinePhotoImg, userInfoBean.getStudentInfo().getSex());
        }

        if (!TextUtils.isEmpty(userInfoBean.getStudentInfo().getHeadwearImgUrl())) {
            ImageLoaderUtils.displayImage("" + userInfoBean.getStudentInfo().getHeadwearImgUrl(), mMineHeadwearImg);
            // With headwear present, the photo is resized and shifted to sit under it. The cast
            // requires the photo's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMinePhotoImg.getLayoutParams();
            // Width, offsets and size are scaled by 105/100 before dip-to-pixel conversion. For
            // example, a width of 80 becomes 84 dp for both width and height.
            lp.width = DisplayUtil.dip2px(userInfoBean.getStudentInfo().getWidth() * 105 / 100);
            lp.height = DisplayUtil.dip2px(userInfoBean.getStudentInfo().getWidth() * 105 / 100);
            // The extra 3 is added after the conversion, so it is in pixels, not dp. Without
            // headwear these layout params are left as they were before.
            lp.setMargins(DisplayUtil.dip2px(userInfoBean.getStudentInfo().getLeftOffset() * 105 / 100),
                    DisplayUtil.dip2px(userInfoBean.getStudentInfo().getTopOffset() * 105 / 100) + 3, 0, 0);
            mMinePhotoImg.setLayoutParams(lp);
        }
        priceNum = userInfoBean.getStudentInfo().getScore() - userInfoBean.getStudentInfo().getCostScore();
        mMineFrogTv.setText(CommonUtils.mineNumUpdate(priceNum) + "个");
        // An empty join count shows "0次". Otherwise it must be an integer string, since
        // Integer.parseInt throws on anything else.
        if (TextUtils.isEmpty(userInfoBean.getStudentInfo().getJoinNum())) {
            mMineNoticeTv.setText("0次");
        } else {
            mMineNoticeTv.setText(CommonUtils.mineNumUpdate(Integer.parseInt(userInfoBean.getStudentInfo().getJoinNum())) + "次");
        }

        //判断是否显示金额
        if (userInfoBean.getStudentInfo().isShowMoney()) {
            mMinePriceLiner.setBackgroundResource(R.mipmap.icon_feebalance);
            if (TextUtils.isEmpty(userInfoBean.getStudentInfo().getBalance())) {
                mMinePriceTv.setText("0元");
            } else {
                mMinePriceTv.setText(CommonUtils.mineDoubleUpdate(Double.parseDouble(userInfoBean.getStudentInfo().getBalance())) + "元");
            }
        } else {
            mMinePriceLiner.setBackgroundResource(R.mipmap.icon_attendclass);
            if (TextUtils.isEmpty(userInfoBean.getStudentInfo().getCourseNum())) {
                mMinePriceTv.setText("0节");
            } else {
                mMinePriceTv.setText(CommonUtils.mineNumUpdate(Integer.parseInt(userInfoBean.getStudentInfo().getCourseNum())) + "节");
            }
        }


    }

}
