/*
 * Shows a paged, searchable list of video items with inline players, plus like and share actions
 * on each row. Pull-to-refresh, the search key and the three sort buttons all restart at page 0
 * through masterList, while load-more asks for the next page through loadMoreMasterList. Both
 * answers come back in getMasterList, where isRefresh decides whether the list is replaced or
 * extended. resultListBean holds the last tapped row, and the share path reads it later, so a
 * share only makes sense after a tap. Playback is released on pause, and also when a playing row
 * scrolls away while the player is not fullscreen.
 */
package com.norvefen.arts.study.ui.master;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.app.ConstantValues;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.master.adapter.MasterAdapter;
import com.norvefen.arts.study.ui.master.bean.MasterListBean;
import com.norvefen.arts.study.ui.master.presenter.MasterPresenter;
import com.norvefen.arts.study.ui.master.view.MasterView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.norvefen.arts.study.views.ShareDialog;
import com.plw.student.lib.utils.KeyboardUtils;
import com.plw.student.lib.utils.NetUtils;
import com.plw.student.lib.utils.UserInstance;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

public class MasterActivity extends BaseMvpActivity<MasterView, MasterPresenter> implements MasterView,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener ,ShareDialog.onShareOnClickListener{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mEmpty_view)
    View mEmptyView;
    @BindView(R.id.empty_hint)
    TextView emptyHint;
    @BindView(R.id.empty_retry)
    TextView emptyRetry;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Set in getMasterList as totalRows / 10 with integer division. For example, 25 rows gives 2,
     * so onLoadMore may ask for pages 1 and 2 after page 0.
     */
    private int totalPage;
    private MasterAdapter masterAdapter;
    /**
     * Row last tapped in onItemChildClick. share, umShareListener and getShareSucceed all read it,
     * and it stays null until the first tap.
     */
    private MasterListBean.PaginationBean.ResultListBean resultListBean;
    /**
     * Set before each request so that getMasterList knows whether to replace the adapter data or
     * append to it.
     */
    private boolean isRefresh = false;
    /**
     * currentPage counts from 0. searchType holds the sort order, 1, 2 or 3, set by the sort
     * buttons, and is sent with every list request.
     */
    private int currentPage = 0, searchType = 1;
    private String title;
    /**
     * Read from the intent in initData and passed unchanged into every list and load-more request.
     */
    private int video = 1,videoType = 0,courseTypeId=0;


    @Override
    protected void initData() {
        // Only non-blank text starts a search. Blank or whitespace-only text returns false, so the
        // editor action is not consumed.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    refreshMasterList();
                    KeyboardUtils.hideSoftInput(MasterActivity.this);
                    return true;
                }
                return false;
            }
        });
        video = getIntent().getIntExtra("video",1);
        videoType = getIntent().getIntExtra("videoType",0);
        courseTypeId = getIntent().getIntExtra("courseTypeId",0);   //课程类型
        title = getIntent().getStringExtra("courseTitle");
        // initView also sets this text to a fixed label, so whichever of the two runs later
        // decides the title.
        mSeriesNoSale.setText(title == null ? "视频" : title);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        intiAdapter();
        mSeriesNoSale.setText("视频课");
        // These are static settings, so they apply to every JZVideoPlayer in the process, not just
        // to this list.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;//横向全屏
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        JZVideoPlayer.SAVE_PROGRESS = false;
        // The listeners are registered before autoRefresh so that the automatic refresh reaches
        // onRefresh and loads page 0.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // With no network, the error view with its retry button is shown and no request is made.
        if (!NetUtils.hasNetwork(this)) {
            showErrorView();
        }else{
            mRefreshLayout.autoRefresh();
        }
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_master);
    }


    @Override
    protected MasterPresenter createPresenter() {
        return new MasterPresenter();
    }


    @OnClick({R.id.mGobackImg, R.id.mMaster_default_btn, R.id.mMaster_heat_btn, R.id.mMaster_good_btn})
    public void onClick(View view) {
        // The sort buttons each set searchType and reload from page 0, keeping the current search
        // text.
        switch (view.getId()) {
            case R.id.mGobackImg:
                finish();
                break;
            case R.id.mMaster_default_btn:
                searchType = 1;
                refreshMasterList();
                break;
            case R.id.mMaster_heat_btn:
                searchType = 2;
                refreshMasterList();
                break;
            case R.id.mMaster_good_btn:
                searchType = 3;
                refreshMasterList();
                break;
        }
    }

    private void refreshMasterList() {
        // This mirrors onRefresh, but it also empties the list at once and shows a blocking
        // loading dialog, because no pull gesture is showing progress. hideProgress dismisses the
        // dialog.
        isRefresh = true;
        currentPage = 0;
        mPresenter.masterList(0, searchType, etSearch.getText().toString().trim(),video,videoType,courseTypeId);
        masterAdapter.setNewData(null);
        LoadingDialog.showDialogForLoading(MasterActivity.this, "正在加载...", false);
    }

    private void intiAdapter() {
        //设置RecyclerView布局管理器为垂直排列
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        //设置适配器
        masterAdapter = new MasterAdapter(R.layout.item_master, null);
        mRecyclerView.setAdapter(masterAdapter);
        masterAdapter.setOnItemChildClickListener(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window and its player holds the current source, all
                // playback is stopped. Fullscreen is the exception, so a fullscreen video keeps
                // playing even after its row is recycled.
                JZVideoPlayer jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players here stops a video from going on playing while the activity is not
        // in front.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
    }

    //视频点击数
    public void masterSave(String positionText) {
        // positionText is an adapter position written as decimal text, e.g. "3" for the fourth row.
        // A bad number throws before anything changes. If no view is found for the row, only the
        // stored count is raised, which the row shows when bound again; the server call is made.
        try {
            List<MasterListBean.PaginationBean.ResultListBean> list = masterAdapter.getData();
            TextView viewNumTv = (TextView) masterAdapter.getViewByPosition(mRecyclerView, Integer.parseInt(positionText), R.id.mMaster_look_num_tv);
            MasterListBean.PaginationBean.ResultListBean listBean = list.get(Integer.parseInt(positionText));
            listBean.viewNum++;
            if (viewNumTv != null) {
                viewNumTv.setText(String.valueOf(listBean.viewNum));
            }
            mPresenter.masterSave(listBean.id);
        } catch (Exception e) {
            // An index outside the list also ends up here, so neither the count nor the server
            // call happens.
            e.printStackTrace();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is stored before branching, so that a share started from this tap uses
        // the same item.
        resultListBean = (MasterListBean.PaginationBean.ResultListBean) adapter.getData().get(position);
        if (view.getId() == R.id.mMaster_like_img) {//点击了点赞
            try {
                TextView likeNumTv = (TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.mMaster_like_num_tv);
                int count = resultListBean.likeNum;
                // The like flag is toggled and the count moved by one, and the new state goes to
                // the presenter. For example, a liked row at 5 becomes unliked at 4.
                if (resultListBean.yesLike) {
                    ((ImageView) view).setImageResource(R.mipmap.icon_master_no_like);
                    resultListBean.yesLike = false;
                    count--;
                    mPresenter.masterLike(resultListBean.id, false);
                } else {
                    ((ImageView) view).setImageResource(R.mipmap.icon_master_like);
                    resultListBean.yesLike = true;
                    count++;
                    mPresenter.masterLike(resultListBean.id, true);
                }
                resultListBean.likeNum = count;
                // The model and the request are already updated by this point, so they stand even
                // if the row view is missing and this line throws into the catch.
                likeNumTv.setText(String.valueOf(count));
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else {//点击了分享
            // Any child id other than the like image is treated as share. The platform picked in
            // the dialog comes back through onShareOnClick.
            ShareDialog shareDialog = new ShareDialog(this,"");
            shareDialog.setCallback(this);
            shareDialog.show();
        }

    }

    /**
     * 上拉加载更多数据
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page number goes up before the check. With totalPage 2 and currentPage 2, the page
        // becomes 3, no request is sent, and the load indicator simply closes.
        currentPage += 1;
        if (currentPage <= totalPage) {
            mPresenter.loadMoreMasterList(currentPage, searchType, etSearch.getText().toString().trim(), video,videoType,courseTypeId);
        } else {
            mRefreshLayout.finishLoadMore(500);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Unlike refreshMasterList, this neither clears the list nor shows the dialog, since the
        // refresh layout already shows its own indicator.
        isRefresh = true;
        currentPage = 0;
        mPresenter.masterList(0, searchType, etSearch.getText().toString().trim(),video,videoType,courseTypeId);
    }


    @Override
    public void getMasterList(MasterListBean responseData) {
        // Both indicators are closed first, whichever request this answers, so an early return
        // cannot leave either one spinning.
        mRefreshLayout.finishRefresh(500);
        mRefreshLayout.finishLoadMore(500);
        if (responseData == null) {
            return;
        }
        totalPage = responseData.pagination.totalRows / 10;
        // A total of zero shows the empty view instead of the list, whether this answers a refresh
        // or a load-more.
        if (responseData.pagination.totalRows == 0) {
            showEmptyView();
            return;
        }
        // The list is shown again here in case an earlier empty or error state hid it.
        checkView();
        List<MasterListBean.PaginationBean.ResultListBean> list = responseData.pagination.resultList;
        if (isRefresh) {
            masterAdapter.setNewData(list);
        } else {
            masterAdapter.addData(list);
        }
    }

    @Override
    public void getShareSucceed() {
        try {
            // 更新被分享条目所在位置的分享数
            int position = masterAdapter.getData().indexOf(resultListBean);
            TextView shareNumTv = (TextView) masterAdapter.getViewByPosition(mRecyclerView, position, R.id.mMaster_share_num_tv);
            int count = resultListBean.shareNum;
            count++;
            // The stored count is raised before the text is set, so it changes even when the row
            // view cannot be found.
            resultListBean.shareNum = count;
            shareNumTv.setText(String.valueOf(count));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    //检查view
    private void checkView() {
        try {
            // Visibility is only swapped when the list is hidden, so repeated successful loads do
            // nothing here.
            if (mRefreshLayout.getVisibility() == View.GONE) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示空页面
    private void showEmptyView() {
        try {
            // The data is cleared so that a later refresh does not briefly show stale rows.
            // INVISIBLE hides the retry button but keeps its space in the layout.
            masterAdapter.setNewData(null);
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.no_data);
            emptyRetry.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示网络错误页面
    private void showErrorView() {
        try {
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            emptyHint.setText(R.string.network_not_available);
            emptyRetry.setVisibility(View.VISIBLE);
            emptyRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On retry the network is checked again. Success restores the list and
                    // auto-refreshes, while failure re-enters this method and installs the
                    // listener again.
                    if (NetUtils.hasNetwork(MasterActivity.this)) {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.autoRefresh();
                    } else {
                        showErrorView();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onShareOnClick(int position) {
        // Dialog positions 1 to 4 map to WEIXIN, WEIXIN_CIRCLE, QQ and SINA. Any other value
        // shares nothing.
        switch (position) {
            case 1:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 3:
                share(SHARE_MEDIA.QQ);
                break;
            case 4:
                share(SHARE_MEDIA.SINA);
                break;
        }
    }
    private UMShareListener umShareListener= new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The share is recorded as soon as sharing starts, before its outcome is known. The
            // result, error and cancel callbacks do nothing.
            mPresenter.masterShareSave(resultListBean.id);

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    //分享
    private void share(SHARE_MEDIA shareMedia) {
        // The link is built from the current student id and the tapped item's id. Title and
        // description are the item's fileName and masterName with two spaces added, and the
        // thumbnail is an app resource.
        int id = UserInstance.instance.getUserInfo().getStudentInfo().getId();
        String studentId = String.valueOf(id);
        UMWeb web = new UMWeb(ConstantValues.getMasterShare(studentId,resultListBean.id));
        web.setTitle(resultListBean.fileName+"  ");        //标题
        web.setDescription(resultListBean.masterName+"  ");//描述
        UMImage image = new UMImage(MasterActivity.this,R.mipmap.log);//资源文件
        web.setThumb(image);  //缩略图

        new ShareAction(MasterActivity.this)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }
}
