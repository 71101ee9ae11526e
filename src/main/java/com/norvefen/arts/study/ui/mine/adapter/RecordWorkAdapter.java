/*
 * Binds each homework record from the home module's WorkBean to four texts: song, teacher,
 * homework description and creation time.
 */
package com.norvefen.arts.study.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.home.bean.WorkBean;

import java.util.List;

public class RecordWorkAdapter extends BaseQuickAdapter<WorkBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public RecordWorkAdapter(int layoutResId, @Nullable List<WorkBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkBean.PaginationBean.ResultListBean item) {
        // No child click targets are registered, so a row reacts only to an item-level listener,
        // if one is set.
        helper.setText(R.id.mRecordWork_song_tv, item.getSongName())
                .setText(R.id.mRecordWork_teacher_tv, item.getTeacherName())
                .setText(R.id.mRecordWork_describe_tv, item.getHomeworkDescribe())
                .setText(R.id.mRecordWork_time_tv, item.getCreateTm());
    }
}
