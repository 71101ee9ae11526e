/*
 * Lets the user add a teacher by code: the code is looked up, a confirmation dialog is shown, and
 * the teacher is bound once confirmed. An add tap with text calls getTeacherByCode, and its
 * success opens BindTeacherDialog through showBindDialog. The dialog's onBind shows the loading
 * dialog and calls bindTeacher. A successful bind hides the loading dialog, reloads the list
 * through getTeachers into the adapter, closes the dialog and posts a TeacherRefreshEvent on the
 * default EventBus. Each network call subscribes on the io scheduler and observes on the main
 * thread, so its callbacks can touch views directly.
 */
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

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.api.SonznApi;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.event.TeacherRefreshEvent;
import com.norvefen.arts.study.ui.lesson.adapter.LessonTeacherAdapter;
import com.norvefen.arts.study.ui.lesson.bean.LessonTeacherBean;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.ui.lesson.presenter.LessonListPresenter;
import com.norvefen.arts.study.ui.lesson.view.LessonListView;
import com.norvefen.arts.study.ui.lesson.views.BindTeacherDialog;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.SonznResponseBase;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.retrofit.SonznBaseSubscriber;
import com.plw.student.lib.utils.NetUtils;
import com.plw.student.lib.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LessonTeacherActivity extends BaseMvpActivity<LessonListView, LessonListPresenter> {
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mEditCode)
    EditText mEditCode;
    @BindView(R.id.mTeacher_recy)
    RecyclerView mTeacherRecy;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;

    /**
     * Holds the most recently created dialog. It is replaced on each successful lookup, and
     * closeBindDialog dismisses only this one.
     */
    private BindTeacherDialog bindDialog;
    /**
     * Created empty in intiAdapter, and filled only when showData calls setNewData.
     */
    LessonTeacherAdapter adapter;


    @Override
    protected LessonListPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        mSeriesNoSale.setText("添加老师");
        setStatus();
        intiAdapter();
    }

    private void intiAdapter() {
        // Starts with a null data list, so no rows appear until getTeachers delivers data to
        // showData.
        adapter = new LessonTeacherAdapter(R.layout.item_lesson_teacher_peilian,null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mTeacherRecy.setLayoutManager(manager);
        mTeacherRecy.setAdapter(adapter);
    }


    @OnClick({R.id.mGobackImg, R.id.mHeader_right_tv, R.id.mTextAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mTextAdd:
                // Only the raw length is checked, so a code made only of spaces passes and is sent
                // as typed.
                if (mEditCode.getText().length() == 0) {
                    ToastUtil.customMsgToastShort(this, "教师码不能为空");
                } else {
                    getTeacherByCode(mEditCode.getText().toString());
                }
                break;
        }
    }

    private void showBindDialog(TeacherBean info) {
        // A new dialog is built for each lookup, so the listener below always acts on the teacher
        // shown in this dialog.
        bindDialog = new BindTeacherDialog(this);
        bindDialog.setActionListener(new BindTeacherDialog.BindTeacherAction() {
            @Override
            public void onQuery(String key) {

            }

            @Override
            public void onBind(int teacherId) {
                showProgress();
                // The loading dialog shown here is hidden by bindTeacher's success or error
                // callback.
                bindTeacher( teacherId);
            }
        });
        bindDialog.show();
        // The teacher info is set after show, so the dialog is already on screen when its content
        // is filled.
        bindDialog.setTeacherInfo(info);
    }

    private void closeBindDialog() {
        // Covers the case where no lookup has succeeded yet and bindDialog is still null.
        if (bindDialog != null) {
            bindDialog.dismiss();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lesson_teacher);
    }


    @Override
    protected void onResume() {
        super.onResume();
        NetUtils.hasNetwork(LessonTeacherActivity.this);
        MobclickAgent.onPageStart("添加老师");
        MobclickAgent.onResume(this);
    }

    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在加载...", false);
    }

    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }

    public void getTeacherByCode(String key) {
         RetrofitClient.getInstance().getService(SonznApi.class).getTeacherByCode(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<TeacherBean>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<TeacherBean> base) {
                        // A successful response with no teacher in it means the code matched
                        // nobody, so a toast is shown instead of the bind dialog.
                        if (base.getResultData()==null){
                            ToastUtil.customMsgToastShort(LessonTeacherActivity.this, "该教师不存在");
                        }else {
                            showBindDialog(base.getResultData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onError(String code, String reason) {

                    }
                });
    }

    public void getTeachers() {
        RetrofitClient.getInstance().getService(SonznApi.class).getTeachersForPeilian()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<List<LessonTeacherBean>>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<List<LessonTeacherBean>> base) {
                        // The loading dialog is hidden on success and on error alike.
                        hideProgress();
                        showData(base.getResultData());
                    }

                    @Override
                    protected void onError(String code, String reason) {
                        hideProgress();                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showData(List<LessonTeacherBean> data) {
        // A null list leaves the screen as it is. An empty list hides the RecyclerView and shows
        // mEmptyView, and a non-empty list fills the adapter and reverses that swap.
        if (data!=null){
        if (data.size() == 0) {
            mTeacherRecy.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.setNewData(data);
            mTeacherRecy.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        }

    }
    public void bindTeacher(int teacherId) {
        RetrofitClient.getInstance().getService(SonznApi.class).bindTeacher(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase>() {

                    @Override
                    protected void onSuccess(SonznResponseBase base) {
                        hideProgress();
                        // Reloads the list so the newly bound teacher appears, and that reload
                        // replaces the adapter's data through showData.
                        getTeachers();
                        closeBindDialog();
                        // Notifies any EventBus subscriber of TeacherRefreshEvent that a teacher
                        // was bound.
                        EventBus.getDefault().post(new TeacherRefreshEvent(true,-1L));
                        ToastUtil.customMsgToastShort(LessonTeacherActivity.this, "绑定教师成功");
                    }

                    @Override
                    protected void onError(String code, String reason) {
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
