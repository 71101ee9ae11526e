/*
 * Shows one pageable list of lessons, chosen by the type argument that getFragment stores. Both
 * auto-refresh and pull-to-refresh ask the presenter for page 1. Load-more asks for the page after
 * currentPage, but only while fewer rows are shown than totalRows. Results come back through the
 * LessonListView callbacks getLessonList and getLessonDetail; isRefresh decides whether a page
 * replaces or extends the rows. Tapping an icon in a row opens a detail dialog, the report screen
 * or a books dialog.
 */
package com.norvefen.arts.study.ui.lesson.fregment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.ui.lesson.activity.LessonReportActivity;
import com.norvefen.arts.study.ui.lesson.adapter.LessonListAdapter;
import com.norvefen.arts.study.ui.lesson.bean.LessonBean;
import com.norvefen.arts.study.ui.lesson.bean.LessonPaginationBean;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.ui.lesson.presenter.LessonListPresenter;
import com.norvefen.arts.study.ui.lesson.view.LessonListView;
import com.norvefen.arts.study.ui.video.fregmnet.BooksDialogfragment;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.utils.TimeUtils;
import com.plw.student.lib.beans.SonznResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;

/** One page of the lesson list: type 0 the lessons to attend, type 1 the others. */
public class LessonListFragment extends BaseMvpFragment<LessonListView, LessonListPresenter>
        implements LessonListView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Rows asked for in each request. The last page is found by comparing the rows held with
     * totalRows, not by looking at this size.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mLessonRecy;
    private View mEmptyView;
    private LessonListAdapter lessonListAdapter;
    private int type;
    /**
     * One-based number of the last page merged into the list. A refresh resets it to 1, and it
     * rises only when a load-more answer arrives, so a load-more with no answer leaves it as it
     * was and the same page is asked for again.
     */
    private int currentPage = 1;
    /**
     * Total taken from the last refresh answer. It is 0 until the first refresh arrives, so a
     * load-more before then ends at once.
     */
    private int totalRows;
    /**
     * Tells getLessonList whether the answer it gets is for a refresh, which replaces the rows, or
     * for a load-more, which appends them.
     */
    private boolean isRefresh;

    /**
     * Keeps type in the fragment arguments so that it survives the system recreating the fragment;
     * initView reads it back from there.
     */
    public static LessonListFragment getFragment(int type) {
        LessonListFragment fragment = new LessonListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_lesson_list;
    }

    @Override
    protected LessonListPresenter createPresenter() {
        return new LessonListPresenter();
    }

    @Override
    protected void initView() {
        // Relies on the fragment having been made through getFragment; otherwise there are no
        // arguments to read here.
        type = getArguments().getInt("type");
        mRefreshLayout = getView().findViewById(R.id.mRefreshLayout);
        mLessonRecy = getView().findViewById(R.id.mLesson_recy);
        mEmptyView = getView().findViewById(R.id.mEmpty_view);
        mLessonRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with null data, which BaseQuickAdapter turns into an empty list, so nothing shows
        // until the first answer.
        lessonListAdapter = new LessonListAdapter(R.layout.item_lesson_list, null);
        lessonListAdapter.setOnItemChildClickListener(this);
        mLessonRecy.setAdapter(lessonListAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // autoRefresh plays the refresh header and calls onRefresh, so the first page loads
        // through the same path as a user's pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Lets callers outside reload the list. The null check skips the call when initView has not
     * run yet.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        currentPage = 1;
        mPresenter.getLessonList(currentPage, PAGE_SIZE, type);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalRows 23 and 20 rows shown, this asks for page 3 (currentPage 2 plus
        // 1). Once 23 rows are shown it only stops the load-more animation.
        if (lessonListAdapter.getData().size() < totalRows) {
            isRefresh = false;
            mPresenter.getLessonList(currentPage + 1, PAGE_SIZE, type);
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getLessonList(SonznResponseBase<LessonPaginationBean> responseBase) {
        LessonPaginationBean page = responseBase.getResultData();
        if (isRefresh) {
            // The total is taken only from refresh answers; the total in a load-more answer is
            // ignored.
            totalRows = page.getTotalRows();
            lessonListAdapter.setNewData(page.getResultList());
        } else {
            // The page number moves only now that the page has arrived.
            currentPage++;
            lessonListAdapter.addData(page.getResultList());
        }
        // Runs after either path, so a refresh that returns no rows swaps the list for the empty
        // view.
        boolean empty = lessonListAdapter.getData().isEmpty();
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mLessonRecy.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getLessonDetail(SonznResponseBase<LessonBean> responseBase) {
        LessonBean lesson = responseBase.getResultData();
        TeacherBean teacher = lesson.getTeacher();
        // The start time text is parsed with this exact pattern. The dialog then shows its date,
        // its weekday and the text that TimeUtils builds from the start and the lesson's duration.
        Date start = TimeUtils.getDateByFormat(lesson.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        new AlertDialog.Builder(getActivity())
                .setTitle("课程详情")
                .setMessage("时间：" + TimeUtils.getStringByFormat(start, "yyyy-MM-dd") + " " + TimeUtils.getWeekStr(start)
                        + " " + TimeUtils.getTimeBetweenByDuration(start, lesson.getDuration())
                        + "\n老师：" + teacher.getRealName() + "\n机构：" + teacher.getInstitutionName()
                        + "\n校区：" + teacher.getCampusName())
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LessonBean lesson = lessonListAdapter.getItem(position);
        // Picks the action by the id of the child that was clicked. Any child other than the
        // detail and report icons opens the books dialog for that lesson.
        if (view.getId() == R.id.mLesson_detail_img) {
            // The loading dialog opened here is closed by hideProgress, together with the list
            // indicators.
            showProgress();
            mPresenter.getLessonDetail(lesson.getId());
        } else if (view.getId() == R.id.mLesson_report_img) {
            Bundle bundle = new Bundle();
            // LessonReportActivity receives the lesson id under the key lessonId.
            bundle.putInt("lessonId", lesson.getId());
            startActivity(LessonReportActivity.class, bundle);
        } else {
            BooksDialogfragment.newInstance(lesson.getId()).show(getFragmentManager(), "books");
        }
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(getActivity(), "正在加载...", false);
    }

    /** Ends the loading dialog or the list's refresh / load-more, whichever runs. */
    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
