/*
 * Binds the student to a new campus in two steps. First the typed campus code is checked through
 * the presenter, and the course types in its reply are offered in a popup. The chosen type's id
 * and name are stored by onSelectCourse. The confirm button then sends the code and that id to the
 * presenter, and the bind reply either closes the screen or reports failure. The instrument
 * label's text is this class's only sign that a selection was made, since onSelectCourse is what
 * fills it.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.app.MyApplication;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.login.bean.ResponseCheckCampusCode;
import com.norvefen.arts.study.ui.mine.bean.BindingSchoolBean;
import com.norvefen.arts.study.ui.mine.presenter.BindingPresenter;
import com.norvefen.arts.study.ui.mine.view.BindingView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.views.popupwindow.CourseTypePopupwindow;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.utils.ToastUtil;

import java.util.List;

//绑定新校区
public class BindingSchoolActivity extends BaseMvpActivity<BindingView, BindingPresenter>
        implements BindingView, CourseTypePopupwindow.OnSelectCourseInterface {

    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mHeader_right_img)
    ImageButton mHeaderRightImg;
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mLiner)
    LinearLayout mLiner;
    @BindView(R.id.mBinding_musical_tv)
    TextView mBindingMusicalTv;
    @BindView(R.id.mBinding_school_ed)
    EditText mBindingSchoolEd;
    @BindView(R.id.mBinding_sure)
    ImageView mBindingSure;
    @BindView(R.id.mBinding_liner)
    LinearLayout mBindingLiner;
    /**
     * Id of the course type picked in the popup; it stays 0 until onSelectCourse runs.
     */
    private int courseTypeId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_binding_school);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("绑定新校区");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BindingPresenter createPresenter() {
        return new BindingPresenter();
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "获取乐器中...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }

    @OnClick({R.id.mGobackImg, R.id.mBinding_musical_tv, R.id.mBinding_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mBinding_musical_tv:
                // Tapping the instrument label does not open a list directly. The trimmed code
                // must be non-empty, it is checked by the presenter first, and the popup opens
                // from getCheckCampusCode.
                String codeToCheck = mBindingSchoolEd.getText().toString().trim();
                if (TextUtils.isEmpty(codeToCheck)) {
                    ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入校区号");
                    return;
                }
                mPresenter.checkCampusCode(codeToCheck);
                break;
            case R.id.mBinding_sure:
                // The code is read again here, so the field's current text is what gets bound.
                String campusCode = mBindingSchoolEd.getText().toString().trim();
                if (TextUtils.isEmpty(campusCode)) {
                    ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请输入校区号");
                    return;
                }
                String musicalName = mBindingMusicalTv.getText().toString().trim();
                // An empty label means no course type was chosen and courseTypeId would still be
                // 0, so the bind is refused.
                if (TextUtils.isEmpty(musicalName)) {
                    ToastUtil.customMsgToastShort(MyApplication.getInstance(), "请选择乐器");
                    return;
                }

                mPresenter.bindSchool(campusCode, courseTypeId);
                break;
            case R.id.mGobackImg:
                finish();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void getCheckCampusCode(ResponseCheckCampusCode code) {
        // A reply without a course-type list shows nothing and leaves any earlier selection
        // unchanged.
        final List<ResponseCheckCampusCode.CourseTypeListBean> list = code.getCourseTypeList();
        if (list == null) {
            return;
        }
        CourseTypePopupwindow popupwindow = new CourseTypePopupwindow(this);
        // The activity is the selection callback, so a tap in the popup lands in onSelectCourse.
        popupwindow.setOnSelectCourseInterface(this);
        popupwindow.showPopupWindow(mBindingLiner, list);

    }

    @Override
    public void binSchoolSucceed(ResponseBase<BindingSchoolBean> bindingSchoolBean) {
        // A state of 0 counts as success and closes the screen. Any other state only shows a
        // failure toast and keeps the input for another try.
        if (bindingSchoolBean.getState() == 0) {
            ToastUtil.customMsgToastShort(this, "绑定成功");
            finish();
        } else {
            //绑定失败
            ToastUtil.customMsgToastShort(this, "绑定失败");
        }
    }

    @Override
    public void onSelectCourse(int musicalId, String musicalName) {
        // The id and the visible label are set together, so the label check in onClick and the id
        // sent by bindSchool refer to the same choice.
        courseTypeId = musicalId;
        mBindingMusicalTv.setText(musicalName);
    }

}
