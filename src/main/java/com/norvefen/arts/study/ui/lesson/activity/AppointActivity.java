package com.norvefen.arts.study.ui.lesson.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.event.TeacherRefreshEvent;
import com.norvefen.arts.study.ui.lesson.adapter.AppointConflictAdapter;
import com.norvefen.arts.study.ui.lesson.adapter.AppointSlotAdapter;
import com.norvefen.arts.study.ui.lesson.adapter.AppointTeacherAdapter;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.ui.lesson.bean.AppointPayBean;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.ui.lesson.presenter.AppointOrderPresenter;
import com.norvefen.arts.study.ui.lesson.presenter.AppointPresenter;
import com.norvefen.arts.study.ui.lesson.view.AppointOrderView;
import com.norvefen.arts.study.ui.lesson.view.AppointView;
import com.norvefen.arts.study.ui.lesson.views.AppointCommonDialog;
import com.norvefen.arts.study.ui.lesson.views.AppointMergeDialog;
import com.norvefen.arts.study.ui.lesson.views.BindTeacherDialog;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.SonznResponseBase;
import com.plw.student.lib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Booking lessons: the bound teachers as tabs, the chosen teacher's half-hour slots, and the
 * booking of the chosen free slots (checkOrder, then appoint). A teacher is added by code.
 */
public class AppointActivity extends BaseMvpActivity<AppointView, AppointPresenter> implements AppointView, AppointOrderView {

    /**
     * Bookings are paid with the student's lessons.
     */
    private static final int PAY_BY_LESSONS = 1;

    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mAppoint_teacher_recy)
    RecyclerView mAppointTeacherRecy;
    @BindView(R.id.mAppoint_code)
    EditText mAppointCode;
    @BindView(R.id.mAppoint_slot_recy)
    RecyclerView mAppointSlotRecy;
    @BindView(R.id.mAppoint_empty)
    TextView mAppointEmpty;
    @BindView(R.id.mAppoint_conflict_recy)
    RecyclerView mAppointConflictRecy;
    @BindView(R.id.mAppoint_count)
    TextView mAppointCount;

    private AppointOrderPresenter orderPresenter;
    private AppointTeacherAdapter teacherAdapter;
    private AppointSlotAdapter slotAdapter;
    private AppointConflictAdapter conflictAdapter;
    private BindTeacherDialog bindDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_appoint);
    }

    @Override
    protected AppointPresenter createPresenter() {
        // The base class attaches only this presenter; the order presenter is attached here.
        orderPresenter = new AppointOrderPresenter();
        orderPresenter.attachView(this);
        return new AppointPresenter();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("预约");

        teacherAdapter = new AppointTeacherAdapter(R.layout.item_appoint_teacher, null);
        mAppointTeacherRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAppointTeacherRecy.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position != teacherAdapter.getActiveIndex()) {
                    teacherAdapter.setActiveIndex(position);
                    teacherAdapter.notifyDataSetChanged();
                    loadSlots();
                }
            }
        });

        slotAdapter = new AppointSlotAdapter(R.layout.item_appoint_slot, null);
        mAppointSlotRecy.setLayoutManager(new LinearLayoutManager(this));
        mAppointSlotRecy.setAdapter(slotAdapter);
        slotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (slotAdapter.toggle(position)) {
                    showSelectedCount();
                } else {
                    ToastUtil.customMsgToastShort(AppointActivity.this, "该时间已被预约");
                }
            }
        });

        conflictAdapter = new AppointConflictAdapter(R.layout.item_appoint_conflict, null);
        mAppointConflictRecy.setLayoutManager(new LinearLayoutManager(this));
        mAppointConflictRecy.setAdapter(conflictAdapter);
        showSelectedCount();
    }

    @Override
    protected void initData() {
        showProgress();
        mPresenter.getTeachers();
    }

    @Override
    protected void onDestroy() {
        orderPresenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.mGobackImg, R.id.mAppoint_add, R.id.mAppoint_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mAppoint_add:
                if (mAppointCode.getText().length() == 0) {
                    ToastUtil.customMsgToastShort(this, "教师码不能为空");
                } else {
                    mPresenter.getTeacherByCode(mAppointCode.getText().toString());
                }
                break;
            case R.id.mAppoint_sure:
                if (slotAdapter.getSelectedIds().isEmpty()) {
                    ToastUtil.customMsgToastShort(this, "请选择预约时间");
                } else {
                    showProgress();
                    mPresenter.checkOrder(slotAdapter.getSelectedIds());
                }
                break;
        }
    }

    /**
     * Loads the active teacher's slots; the choice and the conflicts shown belong to the teacher
     * shown before, so they are cleared.
     */
    private void loadSlots() {
        slotAdapter.clearSelected();
        hideConflicts();
        showSelectedCount();
        TeacherBean teacher = teacherAdapter.getItem(teacherAdapter.getActiveIndex());
        if (teacher != null) {
            showProgress();
            mPresenter.getTeacherAppointList(teacher.getId());
        }
    }

    private void showSelectedCount() {
        mAppointCount.setText("已选" + slotAdapter.getSelectedIds().size() + "节");
    }

    private void hideConflicts() {
        conflictAdapter.setNewData(null);
        mAppointConflictRecy.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在加载...", false);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void getTeachers(SonznResponseBase<List<TeacherBean>> responseBase) {
        List<TeacherBean> teachers = responseBase.getResultData();
        int active = teacherAdapter.getActiveIndex();
        teacherAdapter.setActiveIndex(teachers == null || active < teachers.size() ? active : 0);
        teacherAdapter.setNewData(teachers);
        if (teacherAdapter.getData().isEmpty()) {
            slotAdapter.setNewData(null);
            mAppointEmpty.setVisibility(View.VISIBLE);
        } else {
            loadSlots();
        }
    }

    @Override
    public void getTeacherAppointList(SonznResponseBase<List<AppointBean>> responseBase) {
        slotAdapter.setNewData(responseBase.getResultData());
        mAppointEmpty.setVisibility(slotAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getTeacherByCode(SonznResponseBase<TeacherBean> responseBase) {
        // Success without result data: no teacher has this code.
        if (responseBase.getResultData() == null) {
            ToastUtil.customMsgToastShort(this, "该教师不存在");
            return;
        }
        bindDialog = new BindTeacherDialog(this);
        bindDialog.setActionListener(new BindTeacherDialog.BindTeacherAction() {
            @Override
            public void onQuery(String key) {
                mPresenter.getTeacherByCode(key);
            }

            @Override
            public void onBind(int teacherId) {
                mPresenter.bindTeacher(teacherId);
            }
        });
        bindDialog.show();
        bindDialog.setTeacherInfo(responseBase.getResultData());
    }

    @Override
    public void bindTeacher(SonznResponseBase responseBase) {
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
        mAppointCode.setText("");
        ToastUtil.customMsgToastShort(this, "绑定教师成功");
        // The teacher tab reloads too.
        EventBus.getDefault().post(new TeacherRefreshEvent(true, -1L));
        showProgress();
        mPresenter.getTeachers();
    }

    /**
     * The first argument is the reply's error code.
     */
    @Override
    public void checkOrder(int teacherId, Object responseBase) {
        if (teacherId == 0) {
            showProgress();
            orderPresenter.appoint(slotAdapter.getSelectedIds(), PAY_BY_LESSONS);
        } else {
            showRefusal(teacherId, responseBase);
        }
    }

    /**
     * The first argument is the reply's error code; 0 carries the AppointPayBean.
     */
    @Override
    public void appoint(int teacherId, Object obj) {
        if (teacherId != 0) {
            showRefusal(teacherId, obj);
            return;
        }
        AppointPayBean payBean = (AppointPayBean) obj;
        AppointCommonDialog dialog = new AppointCommonDialog(this, R.layout.dialog_appoint_common);
        dialog.setTitle("预约成功");
        dialog.setSubTitle("订单号" + payBean.getOrderId() + "，使用" + payBean.getLessonCount() + "课时，剩余" + payBean.getCourseNum() + "课时");
        dialog.show();
        dialog.setAppointBeanList(slotAdapter.getSelected());
        loadSlots();
    }

    @SuppressWarnings("unchecked")
    private void showRefusal(int error, Object data) {
        if (error == 92001) {
            // Slots taken meanwhile: listed, let go and shown taken.
            List<AppointBean> taken = (List<AppointBean>) data;
            AppointCommonDialog dialog = new AppointCommonDialog(this, R.layout.dialog_appoint_common);
            dialog.setTitle("以下时间已被预约");
            dialog.setSubTitle("请重新选择");
            dialog.show();
            dialog.setAppointBeanList(taken);
            loadSlots();
        } else if (error == 92007) {
            showConflicts((List<List<AppointBean>>) data);
        } else if (error == 92008) {
            ToastUtil.customMsgToastShort(this, "每次预约的时间过多");
        } else if (error == 90015) {
            ToastUtil.customMsgToastShort(this, "剩余课时不足");
        } else {
            ToastUtil.customMsgToastShort(this, "预约失败");
        }
    }

    /**
     * Each group is a booking of the student (status 0) and a chosen slot at the same time
     * (status 1). Confirming the dialog lets the clashing slots go and checks the rest again.
     */
    private void showConflicts(List<List<AppointBean>> groups) {
        conflictAdapter.setNewData(groups);
        mAppointConflictRecy.setVisibility(View.VISIBLE);

        final List<Integer> clashing = new ArrayList<>();
        List<LinkedList<AppointBean>> lists = new ArrayList<>();
        for (List<AppointBean> group : groups) {
            lists.add(new LinkedList<>(group));
            for (AppointBean bean : group) {
                if (bean.getStatus() == 1) {
                    clashing.add(bean.getId());
                }
            }
        }
        AppointMergeDialog dialog = new AppointMergeDialog(this);
        dialog.setTitle("以下时间与已约课程冲突");
        dialog.setSubTitle("确定后不预约冲突的时间");
        dialog.setAppointBeanList(lists);
        dialog.setMerageListener(new AppointMergeDialog.OnMergeListener() {
            @Override
            public void onMerge() {
                slotAdapter.unselect(clashing);
                hideConflicts();
                showSelectedCount();
                if (!slotAdapter.getSelectedIds().isEmpty()) {
                    showProgress();
                    mPresenter.checkOrder(slotAdapter.getSelectedIds());
                }
            }
        });
        dialog.show();
    }
}
