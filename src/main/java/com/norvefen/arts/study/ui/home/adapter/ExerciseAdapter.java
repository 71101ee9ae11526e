/*
 * Binds one practice session to a row: the song, the time, and the minutes and score formatted
 * through string resources.
 */
package com.norvefen.arts.study.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.home.bean.PracticeRecordBean;

import java.util.List;

public class ExerciseAdapter extends BaseQuickAdapter<PracticeRecordBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public ExerciseAdapter(int layoutResId, @Nullable List<PracticeRecordBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeRecordBean.PaginationBean.ResultListBean item) {
        // The minutes and score texts come from format strings that take the number as their
        // argument, so the unit wording lives in the resources.
        helper.setText(R.id.mExercise_song_tv, item.getSongName())
                .setText(R.id.mExercise_time_tv, item.getCreateTm())
                .setText(R.id.mExercise_minutes_tv, mContext.getString(R.string.exercise_minutes, item.getPracticeTime()))
                .setText(R.id.mExercise_score_tv, mContext.getString(R.string.exercise_score, item.getScore()));
    }
}
