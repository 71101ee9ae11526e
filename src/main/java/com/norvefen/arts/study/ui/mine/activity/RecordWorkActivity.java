/*
 * One RecyclerView shows either the play records or the works. onTab stores the tab, swaps in that
 * tab's adapter and reloads. request routes page 0 and later pages to that tab's refresh or
 * load-more call. Answers come back through getCollectSongs or onLoadWorksSuccess, which hand show
 * the adapter only while their own tab is shown. The end of a delete reloads through hideProgress,
 * and a tapped work's details come back to getWorkDetails, which shows them in a dialog.
 */
package com.norvefen.arts.study.ui.mine.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;
import com.norvefen.arts.study.ui.mine.adapter.CollectAdapter;
import com.norvefen.arts.study.ui.mine.adapter.RecordWorkAdapter;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;
import com.norvefen.arts.study.ui.mine.presenter.RecordWorkPresenter;
import com.norvefen.arts.study.ui.mine.view.RecordWorkView;
import com.norvefen.arts.study.utils.LoadingDialog;

/**
 * 练习记录: two tabs, the student's play records (each can be deleted) and the student's finished
 * works (a tap shows a work's details); each paged.
 */
public class RecordWorkActivity extends PagedListActivity<RecordWorkView, RecordWorkPresenter> implements RecordWorkView {
    /**
     * Records use the favourites' adapter and row layout, and the row's child click is the delete.
     */
    private final CollectAdapter recordAdapter = new CollectAdapter(R.layout.item_collect, null);
    private final RecordWorkAdapter workAdapter = new RecordWorkAdapter(R.layout.item_record_work, null);
    /**
     * Kept so onTab can swap adapters on the same list.
     */
    private RecyclerView mRecordRecy;
    /**
     * The tab shown: 0 the play records, 1 the works.
     */
    private int tab;
    /**
     * Set while a delete is in flight: its end reloads the records.
     */
    private boolean deleting;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_record_work);
    }

    @Override
    protected RecordWorkPresenter createPresenter() {
        return new RecordWorkPresenter();
    }

    @Override
    protected void initList() {
        mRecordRecy = list("练习记录", R.id.mRecord_recy, new LinearLayoutManager(this), recordAdapter);
        recordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            deleting = true;
            // The id comes from the record at the clicked position in the adapter's current data.
            mPresenter.deleteRecord("practice/FileUserRecord_delete?vo.id=" + recordAdapter.getData().get(position).getId());
        });
        workAdapter.setOnItemClickListener((adapter, view, position) -> {
            WorkBean.PaginationBean.ResultListBean work = workAdapter.getData().get(position);
            // The work's id and its type go to the presenter, and the answer arrives in
            // getWorkDetails.
            mPresenter.getHomeWrokDetais(work.getId(), true, work.getHomeWorkType());
        });
        tabs(R.id.mRecord_tab, R.string.tab_records, R.string.tab_works);
    }

    @Override
    protected void onTab(int position) {
        // The tab is set before the adapter swap and the load, so request, show and adapter() all
        // see the new tab. The shared page counter is reset by the refresh that load starts.
        tab = position;
        mRecordRecy.setAdapter(adapter());
        load();
    }

    private BaseQuickAdapter adapter() {
        return tab == 0 ? recordAdapter : workAdapter;
    }

    @Override
    protected void request(int page) {
        // Tab 1 asks for works; any other value asks for records.
        if (tab == 1) {
            if (page == 0) {
                mPresenter.getWorkList(page);
            } else {
                mPresenter.loadMoreWorkList(page);
            }
        } else if (page == 0) {
            mPresenter.refreshRecord(page);
        } else {
            mPresenter.loadMoreRecord(page);
        }
    }

    @Override
    public void showProgress() {
        LoadingDialog.showDialogForLoading(this, "正在加载...", true);
    }

    @Override
    public void hideProgress() {
        LoadingDialog.cancelDialogForLoading();
        if (deleting) {
            deleting = false;
            load();
        }
    }

    /**
     * A page of the tab not shown, asked for before a switch, is dropped.
     */
    @Override
    public void getCollectSongs(CollectBean bean) {
        show(tab == 0 ? recordAdapter : null, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }

    @Override
    public void onLoadWorksSuccess(WorkBean bean) {
        show(tab == 1 ? workAdapter : null, bean.getPagination().getTotalRows(), bean.getPagination().getResultList());
    }

    @Override
    public void getWorkDetails(WorkDetailsBean detailsBean) {
        // Finish time and comment are added only when they are present, so a work without them
        // shows just the teacher, the task and the set time.
        String details = "老师：" + detailsBean.getTeacherName() + "\n作业：" + detailsBean.getHomeworkDescribe()
                + "\n布置时间：" + detailsBean.getCreateTm();
        if (!TextUtils.isEmpty(detailsBean.getFinishTm())) {
            details += "\n完成时间：" + detailsBean.getFinishTm();
        }
        if (!TextUtils.isEmpty(detailsBean.getComment())) {
            details += "\n老师点评：" + detailsBean.getComment();
        }
        new AlertDialog.Builder(this).setTitle(detailsBean.getSongName()).setMessage(details)
                .setPositiveButton("确定", null).show();
    }

    @Override
    public void onLoadError() {
        finishLoading();
        // The empty view replaces the list only when the shown tab has no rows, so rows already
        // shown stay after a failed load more.
        if (adapter().getItemCount() == 0) {
            showEmpty(R.string.load_failed);
        }
    }
}
