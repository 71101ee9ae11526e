/*
 * Shows the student's favourite songs in a paged list on PagedListActivity, which calls request
 * for each page and gets the rows back through getCollectSongs and show. A delete sets a flag, so
 * the next hideProgress reloads from page 0. A tap on a row stores that song and asks when the
 * student's activation ends. getLastByStudentId then either opens the song's courses or shows a
 * toast with the end time.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.mine.adapter.CollectAdapter;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;
import com.norvefen.arts.study.ui.mine.presenter.CollectPresenter;
import com.norvefen.arts.study.ui.mine.view.CollectView;
import com.norvefen.arts.study.utils.LoadingDialog;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.UserInfo;
import com.plw.student.lib.utils.ActivityUtils;
import com.plw.student.lib.utils.ToastUtil;
import com.plw.student.lib.utils.UserInstance;

/**
 * 我的收藏: the student's favourite songs, paged; a song can be deleted, and a tap opens its
 * course list while the student's activation is still open.
 */
public class CollectActivity extends PagedListActivity<CollectView, CollectPresenter> implements CollectView {
    /**
     * It starts with no rows; show fills it page by page.
     */
    private final CollectAdapter collectAdapter = new CollectAdapter(R.layout.item_collect, null);
    /**
     * Set while a delete is in flight: its end reloads the list.
     */
    private boolean deleting;
    /**
     * The song tapped, opened once the activation check answers.
     */
    private CollectBean.PaginationBean.ResultListBean opening;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_collect);
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void initList() {
        list("我的收藏", R.id.mCollect_recy, new LinearLayoutManager(this), collectAdapter);
        // A click on a child view of a row deletes that row's song. The id is read at click time
        // from the adapter's current data, so the position must still match the rows shown.
        collectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            deleting = true;
            mPresenter.deleteCollect("practice/Song_deleteFavourite?vo.id=" + collectAdapter.getData().get(position).getId());
        });
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfo userInfo = UserInstance.instance.getUserInfo();
            // Without user info or student info the tap does nothing. The answer arrives in
            // getLastByStudentId, which reads opening, so opening has to be set before the request
            // goes out.
            if (userInfo != null && userInfo.getStudentInfo() != null) {
                opening = collectAdapter.getData().get(position);
                mPresenter.findLastByStudentId(userInfo.getStudentInfo().getId() + "");
            }
        });
    }

    @Override
    protected void request(int page) {
        mPresenter.collectSongs(page);
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在加载...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
        // The flag is cleared before load, so the hideProgress of the reload itself does not start
        // another reload.
        if (deleting) {
            deleting = false;
            load();
        }
    }

    @Override
    public void getCollectSongs(CollectBean bean) {
        show(collectAdapter, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }

    @Override
    public void onError(String errorCode, String message) {
        // An error never reaches show, so the refresh or load-more animation is ended here
        // instead.
        finishLoading();
        ToastUtil.customMsgToastShort(this, message);
    }

    @Override
    public void getLastByStudentId(CountDownBean studentCampus) {
        // opening is the song tapped last: a second tap before the answer replaces it, so the
        // answer opens the later song.
        if (studentCampus.isOpen()) {
            ActivityUtils.openPracticeMusicActivity(this, true, opening.getCourseTypeId(), null, opening.getBookName(), false);
        } else {
            ToastUtil.customMsgToastShort(this, "课程已于" + studentCampus.getEndTime() + "到期，请联系校区续费");
        }
    }
}
