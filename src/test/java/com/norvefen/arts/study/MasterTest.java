/*
 * Robolectric tests exercise MasterActivity's video list, started by an implicit intent with the
 * MASTER action and courseTypeId 0. setUp stores the student fetched from ServiceApi in
 * UserInstance, then builds the activity and waits for the adapter's first page. Each test then
 * works through the adapter and the first row's views. serverRow asks the same API for the first
 * entry of an unsearched list, so the tests can compare what a row shows with what the server
 * holds after likes, plays and shares.
 */
package com.norvefen.arts.study;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.norvefen.arts.study.api.ServiceApi;
import com.norvefen.arts.study.app.ConstantValues;
import com.norvefen.arts.study.ui.master.MasterActivity;
import com.norvefen.arts.study.ui.master.adapter.MasterAdapter;
import com.norvefen.arts.study.ui.master.bean.MasterListBean;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.utils.UserInstance;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.Scanner;

import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The video list, started through its intent action as the home tiles do. */
public class MasterTest extends TestSupport {

    /**
     * Built in setUp for each test.
     */
    private MasterActivity master;
    /**
     * The list's adapter; tests read its data by position.
     */
    private MasterAdapter adapter;

    @Before
    public void setUp() {
        // the student as the home tab stores it
        UserInstance.instance.updateUserInfo(api().getUserInfo().blockingFirst().getData());
        // The package limits the implicit action to this app, so it resolves to MasterActivity.
        master = Robolectric.buildActivity(MasterActivity.class, new Intent("com.norvefen.arts.study.action.MASTER")
                .setPackage("com.norvefen.arts.study").putExtra("courseTypeId", 0)).setup().get();
        adapter = (MasterAdapter) ((RecyclerView) master.findViewById(R.id.mRecyclerView)).getAdapter();
        // The wait is on adapter data, not on views, because rows are then read by position.
        idleUntil(() -> !adapter.getData().isEmpty(), 5000);
    }

    @Test
    public void listsPagesOfTenAndStopsPastTheLastPage() {
        // The first page holds ten entries; the load below brings 14, so the second and last page
        // holds four.
        assertEquals(10, adapter.getData().size());
        assertEquals("小提琴曲目：沉思", adapter.getData().get(0).fileName);
        RecyclerView list = master.findViewById(R.id.mRecyclerView);
        scrollToEnd(list);
        idleUntil(() -> adapter.getData().size() == 14, 5000);
        // page 1 was the last: scrolling on asks for nothing
        scrollToEnd(list);
        SmartRefreshLayout refresh = master.findViewById(R.id.mRefreshLayout);
        assertEquals(14, adapter.getData().size());
        // Nothing is loading after the second scroll, so no request for a third page began.
        assertFalse(refresh.isLoading());
    }

    @Test
    public void searchesOnTheKeyboardActionIgnoresBlankInputAndShowsTheEmptyView() {
        // The search is expected to keep only titles containing the query, three in this case.
        search("钢琴");
        idleUntil(() -> adapter.getData().size() == 3, 5000);
        for (MasterListBean.PaginationBean.ResultListBean row : adapter.getData()) {
            assertTrue(row.fileName.contains("钢琴"));
        }
        // Blank input is ignored, so the three earlier results stay.
        search("   ");
        assertEquals(3, adapter.getData().size());

        // A query with no match hides the refresh layout and shows the empty view, with its retry
        // button INVISIBLE.
        search("没有这首曲子");
        idleUntil(() -> master.findViewById(R.id.mEmpty_view).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, master.findViewById(R.id.mRefreshLayout).getVisibility());
        assertEquals("暂无数据", text(master, R.id.empty_hint));
        assertEquals(View.INVISIBLE, master.findViewById(R.id.empty_retry).getVisibility());
    }

    @Test
    public void theThreeOrderings() {
        // Each ordering button reloads the list: heat puts 11 and then 5 first, good puts 3 first,
        // and default brings 14 back to the top.
        click(master, R.id.mMaster_heat_btn);
        idleUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).id == 11, 5000);
        assertEquals(5, adapter.getData().get(1).id);
        click(master, R.id.mMaster_good_btn);
        idleUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).id == 3, 5000);
        click(master, R.id.mMaster_default_btn);
        idleUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).id == 14, 5000);
    }

    @Test
    public void likeAndUnlikeAreKeptOnTheServer() {
        // The count changes on the row at once, from 6 to 7 and back, while serverRow polls until
        // the server agrees.
        TextView likeNum = (TextView) row(R.id.mMaster_like_num_tv);
        assertEquals("6", likeNum.getText().toString());
        click(row(R.id.mMaster_like_img));
        assertEquals("7", likeNum.getText().toString());
        idleUntil(() -> serverRow().yesLike && serverRow().likeNum == 7, 5000);
        click(row(R.id.mMaster_like_img));
        assertEquals("6", likeNum.getText().toString());
        idleUntil(() -> !serverRow().yesLike && serverRow().likeNum == 6, 5000);
    }

    @Test
    public void playingCountsAViewAndSharingCountsAShareWhenItStarts() throws Exception {
        // Starting the player counts a view: the row shows 60 at once, and the server reaches 60.
        click(((JZVideoPlayerStandard) row(R.id.videoplayer)).startButton);
        assertEquals("60", ((TextView) row(R.id.mMaster_look_num_tv)).getText().toString());
        idleUntil(() -> serverRow().viewNum == 60, 5000);

        click(row(R.id.mMaster_share_img));
        // The share option issues a ShareAction whose media URL must equal getMasterShare for
        // student "1001" and video 14.
        click(dialog().findViewById(R.id.mShare_wechat_tv));
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        String link = ConstantValues.getMasterShare("1001", 14);
        assertEquals(link, share.getMedia().toUrl());
        TextView shareNum = (TextView) row(R.id.mMaster_share_num_tv);
        // The share count reaches 2 both on the row and on the server.
        idleUntil(() -> "2".contentEquals(shareNum.getText()) && serverRow().shareNum == 2, 5000);
        // The link is actually fetched, with \A reading the whole body, and the page must contain
        // the video's title.
        assertTrue(new Scanner(new URL(link).openStream(), "UTF-8").useDelimiter("\\A").next().contains("小提琴曲目：沉思"));
    }

    private void search(String text) {
        EditText search = master.findViewById(R.id.etSearch);
        search.setText(text);
        // Sends the keyboard's search action, which is what starts the search; idling the main
        // looper lets its handler run before the caller asserts.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the first row (video 14). */
    private View row(int viewId) {
        // Reads row 0 afresh on each call, so a view rebound after a change is the one returned.
        return adapter.getViewByPosition((RecyclerView) master.findViewById(R.id.mRecyclerView), 0, viewId);
    }

    /** Video 14 as the server now lists it for this student. */
    private static MasterListBean.PaginationBean.ResultListBean serverRow() {
        // Blocks for the first emission; its first entry is the same video that heads the default
        // list.
        return api().masterListNoSearchName(0, 1, 1, 0).blockingFirst().getData().pagination.resultList.get(0);
    }

    private static ServiceApi api() {
        return RetrofitClient.getInstance().getService(ServiceApi.class);
    }
}
