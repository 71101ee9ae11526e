/*
 * Binds each video to a row: its texts, a like icon chosen by yesLike, click hooks on the like and
 * share icons, and a list-mode video player. The start button is wrapped so that a start from the
 * idle state first reports a view through the hosting MasterActivity. That activity must be the
 * adapter's context, or the cast fails.
 */
package com.norvefen.arts.study.ui.master.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.master.MasterActivity;
import com.norvefen.arts.study.ui.master.bean.MasterListBean;

import java.util.List;

public class MasterAdapter extends BaseQuickAdapter<MasterListBean.PaginationBean.ResultListBean, BaseViewHolder> {

    public MasterAdapter(int layoutResId, @Nullable List<MasterListBean.PaginationBean.ResultListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MasterListBean.PaginationBean.ResultListBean item) {
        // Like and share taps reach whatever item child click listener is registered on the
        // adapter.
        helper.setText(R.id.mMaster_title_tv, item.fileName)
                .setText(R.id.mMaster_name_tv, item.masterName)
                .setText(R.id.mMaster_look_num_tv, String.valueOf(item.viewNum))
                .setText(R.id.mMaster_like_num_tv, String.valueOf(item.likeNum))
                .setText(R.id.mMaster_share_num_tv, String.valueOf(item.shareNum))
                .setImageResource(R.id.mMaster_like_img, item.yesLike ? R.mipmap.icon_master_like : R.mipmap.icon_master_no_like)
                .addOnClickListener(R.id.mMaster_like_img, R.id.mMaster_share_img);

        final JZVideoPlayerStandard player = helper.getView(R.id.videoplayer);
        player.setUp(item.fileUrl, JZVideoPlayer.SCREEN_WINDOW_LIST, item.fileName);
        // a start from the idle state counts one view
        player.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is reported, as a string, not the video id. Taps in any
                // other player state count nothing.
                if (player.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL) {
                    ((MasterActivity) mContext).masterSave(String.valueOf(helper.getAdapterPosition()));
                }
                // The player's own onClick still handles the tap, so counting a view never
                // replaces starting the video.
                player.onClick(v);
            }
        });
    }
}
