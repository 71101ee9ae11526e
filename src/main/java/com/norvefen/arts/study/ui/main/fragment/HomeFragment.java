/*
 * Home screen fragment. On data init it asks the presenter for banners, user info, the latest
 * version and course type ids, and it registers a cached push registration id with the server when
 * one exists. The presenter answers through the HomeFragmentView callbacks below. These fill the
 * banner, show the level-change or update dialogs, toggle the message badge and store three course
 * type ids. The click handlers then route taps to activities, passing those stored ids to the
 * practice book screen. The unread count is re-queried on resume and on every visibility change,
 * and a TeacherRefreshEvent can trigger a banner reload.
 */
package com.norvefen.arts.study.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.app.MyApplication;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.ui.course.activity.CourseActivity;
import com.norvefen.arts.study.ui.event.TeacherRefreshEvent;
import com.norvefen.arts.study.ui.home.activity.HomeBannerWebActivity;
import com.norvefen.arts.study.ui.home.activity.StudyReportActivity;
import com.norvefen.arts.study.ui.home.activity.WorkActivity;
import com.norvefen.arts.study.ui.lesson.activity.LessonListActivity;
import com.norvefen.arts.study.ui.login.bean.UpgradeBean;
import com.norvefen.arts.study.ui.main.activity.SeniorityActivity;
import com.norvefen.arts.study.ui.main.bean.BannerParamsBean;
import com.norvefen.arts.study.ui.main.bean.ResponseHomeBanner;
import com.norvefen.arts.study.ui.main.bean.ResponseMessageRead;
import com.norvefen.arts.study.ui.main.presenter.HomeFragmentPresenter;
import com.norvefen.arts.study.ui.main.view.HomeFragmentView;
import com.norvefen.arts.study.ui.message.activity.MessageActivity;
import com.norvefen.arts.study.ui.mine.activity.CollectActivity;
import com.norvefen.arts.study.ui.mine.activity.RecordWorkActivity;
import com.norvefen.arts.study.ui.mine.bean.VersionBean;
import com.norvefen.arts.study.ui.shop.activity.ShopActivity;
import com.norvefen.arts.study.utils.CommonUtils;
import com.norvefen.arts.study.utils.DisplayUtil;
import com.norvefen.arts.study.utils.GlideImageLoader;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.utils.SharePCach;
import com.google.gson.Gson;
import com.plw.student.lib.beans.HomeCourseBean;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.utils.ActivityUtils;
import com.plw.student.lib.utils.LibObjectPool;
import com.plw.student.lib.utils.ToastUtil;
import com.plw.student.lib.utils.UmengEvent;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own view contract, so the presenter from createPresenter calls its results
 * back into this instance.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentView, HomeFragmentPresenter> implements HomeFragmentView {
    /**
     * This button and the next share one spot on screen; getMessageNum keeps exactly one of them
     * visible.
     */
    @BindView(R.id.mHome_message_img)
    ImageButton mHomeMessageImg;
    @BindView(R.id.mHome_message_yes_img)
    ImageButton mHomeMessageYesImg;
    @BindView(R.id.mHome_banner)
    Banner mHomeBanner;

    /**
     * Kept as a field because the banner click listener looks entries up by position; each
     * getHomeBanner response replaces it.
     */
    private List<ResponseHomeBanner.ListAllBean> listAll;
    /**
     * Created lazily by paramsConvert and reused on later banner clicks.
     */
    private Gson mGson;
    /**
     * These three course type ids stay -1 until getHomeCourseId fills them, and they are passed as
     * they are to the practice book screen, so a tap before that response sends -1.
     */
    private int mElegant = -1;
    private int mMetronome = -1;//节拍器
    private int mHighCourseware = -1;//优质课件

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    protected void initData() {
        mPresenter.getHomeBanner(1, 1);
        mPresenter.getUserInfo();
        mPresenter.versionManager();
        mPresenter.getHomeCourseId();
        // The id is read from the preference cache under "registrationID"; when nothing is cached
        // yet, no update request is sent.
        String registrationID = SharePCach.loadStringCach("registrationID");
        if (!TextUtils.isEmpty(registrationID)) {
            mPresenter.updateForApp(updateMap(registrationID));
        }
    }

    /**
     * Builds the single-entry form map sent by updateForApp, keyed "vo.jpushId".
     */
    private Map<String, String> updateMap(String registrationID) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("vo.jpushId", registrationID);
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on each resume so the badge set in getMessageNum is current after coming back
        // from another screen.
        mPresenter.getMessageNum(1L);
        UmengEvent.eventName("赋格首页");
        // Paired with onPageEnd in onPause, so the analytics page span covers only the time the
        // fragment is resumed.
        MobclickAgent.onPageStart("赋格首页");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not run when a fragment is shown or hidden through a transaction, so the
        // count is refreshed here too; this runs for both hiding and showing.
        mPresenter.getMessageNum(1L);
    }

    @Override
    public void onStart() {
        // Auto-play runs only between onStart and onStop, so the banner stops scrolling while the
        // fragment is stopped.
        super.onStart();
        //开始轮播
        mHomeBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mHomeBanner.stopAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("赋格首页");
    }

    @Override
    protected void initView() {
        // Push delivery is resumed with the application context; EventBus registration here is
        // undone in onDestroy.
        JPushInterface.resumePush(getActivity().getApplicationContext());
        //重新启动接收推送消息
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because the reload ends in banner view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void teacherRefresh(TeacherRefreshEvent event) {
        // Only events flagged as a refresh request reload the banner.
        if (event.isRefreshRequest()) {
            mPresenter.getHomeBanner(1, 1);
        }
    }

    @Override
    protected HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home1;
    }

    /**
     * One handler for eleven views; the binding class attaches each listed id to this method.
     */
    @OnClick({R.id.mHome_message_img, R.id.mHome_message_yes_img, R.id.mHome_work,
            R.id.mHome_lesson, R.id.production_ly, R.id.report_ly, R.id.mLayoutBanzou,
            R.id.example_ly, R.id.meter_ly, R.id.course_ware_ly, R.id.offline_course_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mHome_message_img:
                UmengEvent.eventName("消息");
                startActivity(MessageActivity.class);
                break;
            case R.id.mHome_message_yes_img:
                UmengEvent.eventName("消息");
                startActivity(MessageActivity.class);
                break;
            case R.id.mHome_work:
                UmengEvent.eventName("作业");
                startActivity(WorkActivity.class);
                break;
            case R.id.mHome_lesson:
                UmengEvent.eventName("视频陪练");
                startActivity(LessonListActivity.class);
                break;
            case R.id.mLayoutBanzou:
                UmengEvent.eventName("陪练");
                ActivityUtils.openPracticeMusicActivity(getActivity(), true);
                break;
            case R.id.production_ly://我的作品
                startActivity(RecordWorkActivity.class);
                break;
            case R.id.report_ly://学习报告
                startActivity(StudyReportActivity.class);
                break;
            case R.id.example_ly://英雄榜
                UmengEvent.eventName("英雄榜");
                startActivity(SeniorityActivity.class);
                break;
            case R.id.course_ware_ly://优质课件
                // Sends the id stored by getHomeCourseId, or -1 if that response has not arrived.
                ActivityUtils.openPracticeBookActivity(getActivity(), true, mHighCourseware);
                break;
            case R.id.meter_ly://节拍器
                ActivityUtils.openPracticeBookActivity(getActivity(), true, mMetronome);
                break;
            case R.id.offline_course_ly://线下课程
                UmengEvent.eventName("课程");
                startActivity(CourseActivity.class);
                break;
            default:
                // Reached only for an id missing from the case labels. A numeric tag such as "3"
                // gives 3 and opens the practice book with -1; a negative or non-numeric tag does
                // nothing.
                if (view.getTag() != null) {
                    int typeId = -1;// 默认值
                    try {
                        typeId = Integer.parseInt(view.getTag().toString());
                    } catch (NumberFormatException e) {
                        typeId = -1;
                    }
                    if (typeId > -1) {
                        ActivityUtils.openPracticeBookActivity(getActivity(), true, -1);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.elegant_tv, R.id.video_tv, R.id.shop_tv, R.id.like_tv})
    public void onOtherClick(View view) {
        switch (view.getId()) {
            case R.id.elegant_tv:
                ActivityUtils.openPracticeBookActivity(getActivity(), true, mElegant);
                break;
            case R.id.video_tv://视频陪练
                // Sets "location_video" to true in the shared object pool before opening the
                // practice book with -1, so whatever reads that key sees the flag.
                LibObjectPool.getInstance().set("location_video", true);
                ActivityUtils.openPracticeBookActivity(getActivity(), true, -1);
                break;
            case R.id.shop_tv:
                startActivity(ShopActivity.class);
                break;
            case R.id.like_tv://我的收藏
                UmengEvent.userCenter(7);
                startActivity(CollectActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void getMessageNum(ResponseMessageRead bean) {
        // A count of 1 or more shows the "yes" button; zero or a negative count shows the plain
        // one.
        if (bean.getUnReadNum() > 0) {
            mHomeMessageYesImg.setVisibility(View.VISIBLE);
            mHomeMessageImg.setVisibility(View.GONE);
        } else {
            mHomeMessageImg.setVisibility(View.VISIBLE);
            mHomeMessageYesImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHomeBanner(ResponseHomeBanner bean) {
        // A null response or a null list returns before the banner is touched.
        if (bean == null)
            return;
        listAll = bean.getListAll();
        if (listAll == null)
            return;
        List<String> imageUrls = new ArrayList<>();
        // Each entry adds one URL in list order, so banner position i matches listAll index i,
        // which the click listener relies on.
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i).getCampusId() == 0) {
                imageUrls.add("" + listAll.get(i).getImg());
            } else {
                imageUrls.add("" + listAll.get(i).getImg());
            }
        }
        // Reaches into the Banner's inner ViewPager to set a 10dp gap between pages and keep up to
        // three pages on each side alive.
        BannerViewPager bannerViewPager = mHomeBanner.findViewById(R.id.bannerViewPager);
        bannerViewPager.setPageMargin(DisplayUtil.dip2px(10));
        //预加载
        bannerViewPager.setOffscreenPageLimit(3);

        //选择数据源
        mHomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // With urlState 2 the entry's url opens in the web activity. With urlState 1 the
                // url is read as a module number, but only when hasPermission is true; otherwise a
                // toast is shown. Any other urlState does nothing.
                ResponseHomeBanner.ListAllBean allBean = listAll.get(position);
                int urlState = allBean.getUrlState();
                boolean hasPermission = allBean.isHasPermission();
                if (urlState == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", listAll.get(position).getUrl());
                    startActivity(HomeBannerWebActivity.class, bundle);

                } else if (urlState == 1) {
                    if (!hasPermission) {
                        ToastUtil.customMsgToastShort(getActivity(), "您暂无权限查看该教材，请联系管理员");
                        return;
                    }
                    jumpMusic(allBean);
                }
            }
        }).setImages(imageUrls).setImageLoader(new GlideImageLoader()).start();
    }

    /**
     * 按轮播图 url 中的模块编号跳转到对应页面
     */
    private void jumpMusic(ResponseHomeBanner.ListAllBean allBean) {
        // A url that is empty, null or not an integer leaves module 0, which falls to the default
        // case and does nothing. For example, url "9" with params {"typeId":12} opens the practice
        // book with 12, while url "1" ignores params and opens it with -1.
        int module = 0;
        if (!TextUtils.isEmpty(allBean.getUrl())) {
            try {
                module = Integer.parseInt(allBean.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
                module = 0;
            }
        }
        // Params are parsed even for modules that ignore them; null params make the module groups
        // that need them do nothing.
        BannerParamsBean params = paramsConvert(allBean.getParams());
        switch (module) {
            case 1:
            case 7:
                ActivityUtils.openPracticeBookActivity(getActivity(), true, -1);
                break;
            case 2:
            case 4:
            case 9:
            case 13:
                if (params != null) {
                    ActivityUtils.openPracticeBookActivity(getActivity(), true, params.typeId);
                }
                break;
            case 3:
            case 8:
            case 10:
            case 14:
                if (params != null) {
                    // groupId is turned into a String by concatenation for this call.
                    ActivityUtils.openPracticeMusicActivity(getActivity(), true, params.typeId, params.groupId + "", params.groupName, true);
                }
                break;
            case 5:
            case 11:
                if (params != null) {
                    // The student song list reads the book id, the book name, a student flag and
                    // the type id as a String.
                    Bundle bundle = new Bundle();
                    bundle.putInt("tbid", params.bookId);
                    bundle.putString("tbName", params.bookName);
                    bundle.putBoolean("isStudent", true);
                    bundle.putString("courseTypeId", params.typeId + "");
                    ActivityUtils.openStudentMoreSongActivity(getActivity(), bundle);
                }
                break;
            default:

                break;
        }
    }

    /**
     * Returns null for empty input or for JSON that Gson cannot parse; the parse exception is
     * caught and logged.
     */
    private BannerParamsBean paramsConvert(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        if (mGson == null) {
            mGson = new Gson();
        }
        BannerParamsBean bannerParamsBean = null;
        try {
            bannerParamsBean = mGson.fromJson(params, BannerParamsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerParamsBean;
    }

    @Override
    public void getUserInfo(UserInfo bean) {
        // Compares the current level with the cached "Upgrade" list. For the entry matching both
        // student and campus, a different non-empty level shows the upgrade dialog and writes the
        // new level back, so each change is announced once. An empty level returns at once, and
        // exceptions inside the try are logged and swallowed.
        String studentMainId = bean.getStudentInfo().getStudentMainId();
        String campusId = bean.getStudentInfo().getCampusId();
        String levelName = bean.getStudentInfo().getLevelName();
        try {
            List<UpgradeBean> upgradeBeanList = SharePCach.getDataList("Upgrade");
            for (int i = 0; i < upgradeBeanList.size(); i++) {
                if (upgradeBeanList.get(i).getStudentMainId().equals(studentMainId)) {
                    List<UpgradeBean.SchoolBean> schoolBeans = upgradeBeanList.get(i).getSchoolBeans();
                    for (int j = 0; j < schoolBeans.size(); j++) {
                        if (schoolBeans.get(j).getCampusId().equals(campusId)) {
                            if (TextUtils.isEmpty(levelName)) {
                                return;
                            }
                            if (!levelName.equals(schoolBeans.get(j).getLevelName())) {
                                //用户等级变化提示
                                CommonUtils.upgradeDialog(getActivity());
                                schoolBeans.get(j).setLevelName(levelName);
                                SharePCach.setDataList("Upgrade", upgradeBeanList);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //当前版本是否为需要更新版本
    @Override
    public void getVersionManager(VersionBean bean) {
        // Only the first result is checked, and its versionCode must be greater than the installed
        // app's.
        List<VersionBean.PaginationBean.ResultListBean> resultList = bean.getPagination().getResultList();
        if (resultList == null || resultList.isEmpty())
            return;
        if (resultList.get(0).getVersionCode() > CommonUtils.getVersionCode(getActivity())) {
            //版本更新提示
            int updateForce = 0;
            // A forced update is passed to the dialog as updateForce 1; otherwise it is 0.
            boolean isForce = resultList.get(0).getIsForce();
            if (isForce) {
                //强制升级
                updateForce = 1;
            } else {
                updateForce = 0;
            }
            // MyApplication.isVersionDia is a static flag, so the dialog appears at most once per
            // process even if the fragment is recreated.
            if (!MyApplication.isVersionDia) {
                // The regex "\\\\n" matches a literal backslash followed by n, so escaped newlines
                // in the description become real line breaks.
                String describeContent = resultList.get(0).getDescribeContent().replaceAll("\\\\n", "\n");
                LoadingDialog.versionsDialog(getActivity(), describeContent, resultList.get(0).getDownloadUrl(), updateForce);
                MyApplication.isVersionDia = true;
            }
        }

    }

    @Override
    public void getHomeCourseId(HomeCourseBean bean) {
        // A null bean keeps the earlier ids, which start at -1.
        if (bean != null) {
            mElegant = bean.getShishengfengcai();
            mMetronome = bean.getJiepaiqi();//节拍器
            mHighCourseware = bean.getYouzhikejian();//优质课件
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        super.onDestroy();
        // 解除注册eventBus
        EventBus.getDefault().unregister(this);
    }

}
