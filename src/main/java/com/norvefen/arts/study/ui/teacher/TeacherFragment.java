/*
 * Lists the user's bound teachers, loaded from the network into a TeacherAdapter, and switches
 * between the list and an empty view. Tapping a row opens TeacherDetailsActivity with that
 * teacher, and the add button opens LessonTeacherActivity. From initView until onDestroy the
 * fragment listens for TeacherRefreshEvent. A refresh request reloads everything; any other event
 * removes the matching teacher locally. initView must run before a load result or event arrives,
 * since both use the adapter it creates.
 */
package com.norvefen.arts.study.ui.teacher;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.api.SonznApi;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.event.TeacherRefreshEvent;
import com.norvefen.arts.study.ui.lesson.activity.LessonTeacherActivity;
import com.norvefen.arts.study.ui.lesson.bean.LessonTeacherBean;
import com.norvefen.arts.study.ui.teacher.adapter.TeacherAdapter;
import com.plw.student.lib.beans.SonznResponseBase;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.retrofit.SonznBaseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.teacher_rv)
    RecyclerView mTeacherRv;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;

    /**
     * Created empty in initAdapter. getTeachers and teacherRefresh both read and change it.
     */
    private TeacherAdapter mTeacherAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_teacher;
    }

    @Override
    protected void initData() {
        getTeachers();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initAdapter();
    }

    /**
     * Delivered on the main thread, so the adapter and the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void teacherRefresh(TeacherRefreshEvent event) {
        if (event.isRefreshRequest()) {
            getTeachers();
        } else {
            List<LessonTeacherBean> teacherList = mTeacherAdapter.getData();
            if (teacherList != null && teacherList.size() > 0) {
                // Only the first teacher whose id equals the event's id is removed. Breaking right
                // after the removal also avoids walking a list whose indices have just shifted.
                for (int i = 0; i < teacherList.size(); i++) {
                    if (teacherList.get(i).getId() == event.getTeacherId()) {
                        teacherList.remove(i);
                        mTeacherAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            // Reached for every non-refresh event, so a list that is already empty also ends up
            // showing the empty view.
            if (mTeacherAdapter.getItemCount() == 0) {
                mTeacherRv.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initAdapter() {
        mTeacherRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTeacherAdapter = new TeacherAdapter(R.layout.item_teacher, null);
        mTeacherAdapter.setOnItemClickListener(this);
        mTeacherRv.setAdapter(mTeacherAdapter);
    }

    @OnClick(R.id.add_tv)
    public void onClick(View view) {
        startActivity(LessonTeacherActivity.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's item at the tapped position is passed whole to the details screen.
        LessonTeacherBean item = (LessonTeacherBean) adapter.getData().get(position);
        startActivity(TeacherDetailsActivity.getIntent(getActivity(), item));
    }


    public void getTeachers() {
        RetrofitClient.getInstance().getService(SonznApi.class)
                .getTeachersForPeilian()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<List<LessonTeacherBean>>>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onSuccess(SonznResponseBase<List<LessonTeacherBean>> responseBase) {
                        List<LessonTeacherBean> data = responseBase.getResultData();
                        // A null or empty result hides the list but leaves the adapter's earlier
                        // items in place. A non-empty result replaces them.
                        if (data != null && data.size() > 0) {
                            mTeacherAdapter.setNewData(data);
                            mTeacherRv.setVisibility(View.VISIBLE);
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mTeacherRv.setVisibility(View.GONE);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    // Errors are ignored, so the current list or empty view stays as it was.
                    @Override
                    protected void onError(String code, String msg) {
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView, so events stop once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
