/*
 * Books lessons with a bound teacher. The teacher list loads first and the active teacher's slots
 * follow. The student toggles free slots, and confirming runs the check request before the booking
 * request. Two presenters share the screen: the base class owns AppointPresenter for teachers,
 * slots, binding and the check, while orderPresenter only books. Selection lives in slotAdapter
 * and is cleared each time slots reload. A refusal either lists slots that are already taken,
 * offers to drop clashes with the student's own bookings, or shows a toast.
 */
package com.norvefen.arts.study.ui.lesson.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * Booking: the bound teachers as tabs, the chosen teacher's slots, checkOrder then appoint.
 */
public class AppointActivity extends BaseMvpActivity<AppointView, AppointPresenter> implements AppointView, AppointOrderView, View.OnClickListener {

    private EditText mAppointCode;
    private TextView mAppointEmpty, mAppointCount;
    private RecyclerView mAppointConflictRecy;

    /**
     * Second presenter that the base class does not manage, so createPresenter attaches it and
     * onDestroy detaches it by hand.
     */
    private AppointOrderPresenter orderPresenter = new AppointOrderPresenter();
    /**
     * Holds the teacher tabs and which one is active; the active teacher's id is what loadSlots
     * requests slots for.
     */
    private AppointTeacherAdapter teacherAdapter = new AppointTeacherAdapter(R.layout.item_appoint_teacher, null);
    /**
     * Owns the chosen slot ids, and every check or booking request reads them from here.
     */
    private AppointSlotAdapter slotAdapter = new AppointSlotAdapter();
    /**
     * Each row is a group of clashing slots, shown only while a merge prompt is pending.
     */
    private AppointConflictAdapter conflictAdapter = new AppointConflictAdapter(R.layout.item_appoint_conflict, null);
    /**
     * Kept so that bindTeacher can dismiss the dialog opened by getTeacherByCode; it stays null
     * until a code lookup finds a teacher.
     */
    private BindTeacherDialog bindDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_appoint);
    }

    @Override
    protected AppointPresenter createPresenter() {
        // Attached together with creating the main presenter, so both presenters can answer from
        // the start of the screen.
        orderPresenter.attachView(this);
        return new AppointPresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("预约");
        mAppointCode = findViewById(R.id.mAppoint_code);
        mAppointEmpty = findViewById(R.id.mAppoint_empty);
        mAppointCount = findViewById(R.id.mAppoint_count);
        // Teachers scroll horizontally as tabs, while slots and conflicts are vertical lists.
        list(R.id.mAppoint_teacher_recy, teacherAdapter, LinearLayoutManager.HORIZONTAL);
        list(R.id.mAppoint_slot_recy, slotAdapter, LinearLayoutManager.VERTICAL);
        // Only the conflict list is kept in a field, because showConflicts toggles its visibility.
        mAppointConflictRecy = list(R.id.mAppoint_conflict_recy, conflictAdapter, LinearLayoutManager.VERTICAL);
        // The confirm button falls through to the last branch of onClick, which checks the
        // selection.
        for (int id : new int[]{R.id.mGobackImg, R.id.mAppoint_add, R.id.mAppoint_sure}) {
            findViewById(id).setOnClickListener(this);
        }
        teacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the active tab again does nothing, so a repeated tap does not wipe the
            // chosen slots.
            if (position != teacherAdapter.getActiveIndex()) {
                teacherAdapter.setActiveIndex(position);
                teacherAdapter.notifyDataSetChanged();
                loadSlots();
            }
        });
        slotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // toggle returns false only for a slot that is not free, and the count is refreshed
            // both when a slot is chosen and when it is let go.
            if (slotAdapter.toggle(position)) {
                showSelectedCount();
            } else {
                ToastUtil.customMsgToastShort(this, "该时间已被预约");
            }
        });
        showSelectedCount();
    }

    private RecyclerView list(int id, BaseQuickAdapter adapter, int orientation) {
        RecyclerView view = findViewById(id);
        view.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        view.setAdapter(adapter);
        return view;
    }

    @Override
    protected void initData() {
        showProgress();
        // getTeachers then calls loadSlots for the active tab, so the slot list follows without a
        // second call here.
        mPresenter.getTeachers();
    }

    @Override
    protected void onDestroy() {
        orderPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Any click that is neither back nor add is the confirm button, and confirming needs at
        // least one chosen slot.
        if (view.getId() == R.id.mGobackImg) {
            finish();
        } else if (view.getId() == R.id.mAppoint_add) {
            // Only an empty code is caught locally; whether the code names a teacher is decided by
            // the reply handled in getTeacherByCode.
            if (mAppointCode.getText().length() == 0) {
                ToastUtil.customMsgToastShort(this, "教师码不能为空");
            } else {
                mPresenter.getTeacherByCode(mAppointCode.getText().toString());
            }
        } else if (slotAdapter.getSelectedIds().isEmpty()) {
            ToastUtil.customMsgToastShort(this, "请选择预约时间");
        } else {
            checkOrder();
        }
    }

    private void checkOrder() {
        showProgress();
        mPresenter.checkOrder(slotAdapter.getSelectedIds());
    }

    /**
     * Loads the active teacher's slots, dropping the choice and conflicts of the ones shown.
     */
    private void loadSlots() {
        // Clears every chosen id before the list is replaced; otherwise ids from the previous
        // teacher would stay selected and be sent with the next confirm.
        slotAdapter.unselect(slotAdapter.getSelectedIds());
        showConflicts(null);
        showSelectedCount();
        showProgress();
        // getTeachers calls this only when the teacher list is not empty, so getItem has an active
        // teacher to return.
        mPresenter.getTeacherAppointList(teacherAdapter.getItem(teacherAdapter.getActiveIndex()).getId());
    }

    private void showSelectedCount() {
        mAppointCount.setText("已选" + slotAdapter.getSelectedIds().size() + "节");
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
        // An empty teacher list stops here with the empty label shown, and no slot request is
        // sent.
        teacherAdapter.setNewData(responseBase.getResultData());
        if (teacherAdapter.getData().isEmpty()) {
            mAppointEmpty.setVisibility(View.VISIBLE);
        } else {
            loadSlots();
        }
    }

    @Override
    public void getTeacherAppointList(SonznResponseBase<List<AppointBean>> responseBase) {
        slotAdapter.setNewData(responseBase.getResultData());
        // The same label marks both having no teachers and a teacher with no slots.
        mAppointEmpty.setVisibility(slotAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getTeacherByCode(SonznResponseBase<TeacherBean> responseBase) {
        // A null result means no teacher has that code, and the bind dialog is not opened.
        if (responseBase.getResultData() == null) {
            ToastUtil.customMsgToastShort(this, "该教师不存在");
            return;
        }
        bindDialog = new BindTeacherDialog(this);
        bindDialog.setActionListener(new BindTeacherDialog.BindTeacherAction() {
            @Override
            public void onQuery(String key) {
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
        // Dismisses the dialog and clears the code, then posts a refresh event for listeners
        // elsewhere. Rerunning initData reloads the teacher tabs and, through them, the active
        // teacher's slots.
        bindDialog.dismiss();
        mAppointCode.setText("");
        ToastUtil.customMsgToastShort(this, "绑定教师成功");
        EventBus.getDefault().post(new TeacherRefreshEvent(true, -1L));
        initData();
    }

    /**
     * ERROR is the reply's error code; so in appoint.
     */
    @Override
    public void checkOrder(int error, Object data) {
        // An error code of 0 passes the check, and orderPresenter then books the same selection.
        if (error == 0) {
            showProgress();
            orderPresenter.appoint(slotAdapter.getSelectedIds(), 1);
        } else {
            showRefusal(error, data);
        }
    }

    @Override
    public void appoint(int error, Object data) {
        if (error != 0) {
            showRefusal(error, data);
            return;
        }
        // On success, data is the payment summary. The dialog lists the booked slots, read from
        // slotAdapter before showDialog reloads the list and clears the choice.
        AppointPayBean pay = (AppointPayBean) data;
        showDialog("预约成功", "订单号" + pay.getOrderId() + "，使用" + pay.getLessonCount() + "课时，剩余" + pay.getCourseNum() + "课时", slotAdapter.getSelected());
    }

    private void showDialog(String title, String subTitle, List<AppointBean> slots) {
        AppointCommonDialog dialog = new AppointCommonDialog(this, R.layout.dialog_appoint_common);
        dialog.setTitle(title);
        dialog.setSubTitle(subTitle);
        dialog.show();
        dialog.setAppointBeanList(slots);
        // Reloading after the dialog opens resets the selection and refreshes every slot's status
        // from the server.
        loadSlots();
    }

    @SuppressWarnings("unchecked")
    private void showRefusal(int error, Object data) {
        // The code decides how a refusal is shown: 92001 lists the slots in data as already taken,
        // 92007 offers to drop clashes, 92008 and 90015 each get their own toast, and any other
        // code gets a generic one. The type of data depends on the code, which is why the casts
        // are unchecked.
        if (error == 92001) {
            showDialog("以下时间已被预约", "请重新选择", (List<AppointBean>) data);
        } else if (error == 92007) {
            showMerge((List<List<AppointBean>>) data);
        } else {
            ToastUtil.customMsgToastShort(this, error == 92008 ? "每次预约的时间过多" : error == 90015 ? "剩余课时不足" : "预约失败");
        }
    }

    private void showConflicts(List<List<AppointBean>> groups) {
        conflictAdapter.setNewData(groups);
        // Passing null both empties the list and hides it.
        mAppointConflictRecy.setVisibility(groups == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Each group is a booking of the student (status 0) and a chosen slot at its time (status 1);
     * confirming lets the clashing slots go and checks the rest again.
     */
    private void showMerge(List<List<AppointBean>> groups) {
        showConflicts(groups);
        // Ids of the chosen half of each group: for example, groups [[booking 5, slot 12],
        // [booking 7, slot 14]] give [12, 14].
        List<Integer> clashing = new ArrayList<>();
        List<LinkedList<AppointBean>> lists = new ArrayList<>();
        for (List<AppointBean> group : groups) {
            // Each group is copied into a LinkedList, the list type the merge dialog takes.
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
        dialog.setMerageListener(() -> {
            // Confirming drops only the clashing ids and keeps every other chosen slot.
            slotAdapter.unselect(clashing);
            showConflicts(null);
            showSelectedCount();
            // If nothing remains chosen, no second check is sent and the student has to pick
            // again.
            if (!slotAdapter.getSelectedIds().isEmpty()) {
                checkOrder();
            }
        });
        dialog.show();
    }
}
