/*
 * Shows practice sessions in pages on top of PagedListActivity. initList names the screen and
 * wires the two date fields and the search button, request(page) asks the presenter for that page
 * between startTime and endTime, and getPracticeRecord passes the rows and the total row count
 * back to show.
 */
package com.norvefen.arts.study.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.home.adapter.ExerciseAdapter;
import com.norvefen.arts.study.ui.home.bean.PracticeRecordBean;
import com.norvefen.arts.study.ui.home.presenter.ExercisePresenter;
import com.norvefen.arts.study.ui.home.view.ExerciseView;
import com.norvefen.arts.study.ui.mine.activity.PagedListActivity;

/**
 * 练琴记录: the student's practice sessions between two days, paged.
 */
public class ExerciseActivity extends PagedListActivity<ExerciseView, ExercisePresenter> implements ExerciseView {
    /**
     * Created with the activity and handed to the base in initList, so it exists before any reply
     * arrives.
     */
    private final ExerciseAdapter exerciseAdapter = new ExerciseAdapter(R.layout.item_exercise, null);

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_exercise);
    }

    @Override
    protected ExercisePresenter createPresenter() {
        return new ExercisePresenter();
    }

    @Override
    protected void initList() {
        list("练琴记录", R.id.mExercise_recy, new LinearLayoutManager(this), exerciseAdapter);
        dateRange(R.id.mExercise_start_time, R.id.mExercise_end_time, R.id.mExercise_search);
    }

    @Override
    protected void request(int page) {
        mPresenter.practiceRecord(page, startTime, endTime);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Ends the base's loading state once a request finishes.
        finishLoading();
    }

    @Override
    public void getPracticeRecord(PracticeRecordBean bean) {
        show(exerciseAdapter, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }
}
