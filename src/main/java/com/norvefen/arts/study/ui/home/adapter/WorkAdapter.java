package com.norvefen.arts.study.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.home.bean.WorkBean;

import java.util.List;

/**
 * Rows of the student's homework: piece, task, teacher, date and whether it is done.
 */
public class WorkAdapter extends BaseQuickAdapter<WorkBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public WorkAdapter(int layoutResId, @Nullable List<WorkBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkBean.PaginationBean.ResultListBean item) {
        helper.setText(R.id.mWork_song_tv, item.getSongName())
                .setText(R.id.mWork_describe_tv, item.getHomeworkDescribe())
                .setText(R.id.mWork_teacher_tv, item.getTeacherName())
                .setText(R.id.mWork_time_tv, item.getCreateTm())
                .setText(R.id.mWork_state_tv, item.isIsFinish() ? R.string.work_finished : R.string.work_unfinished);
    }
}
