package com.norvefen.arts.study;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the course-type video list, started through its intent action as the home tiles do. */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    private MasterActivity master;
    private MasterAdapter adapter;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void setUp() {
        TestSupport.server();
        // the student as the home tab stores it
        UserInstance.instance.updateUserInfo(api().getUserInfo().blockingFirst().getData());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsPagesOfTenAndStopsPastTheLastPage() {
        open(0);
        assertEquals("视频", ((TextView) master.findViewById(R.id.mSeries_no_sale)).getText().toString());
        assertEquals(10, adapter.getData().size());
        // default order: newest first
        assertEquals("小提琴曲目：沉思", adapter.getData().get(0).fileName);

        SmartRefreshLayout refresh = master.findViewById(R.id.mRefreshLayout);
        refresh.autoLoadMore();
        TestSupport.idleUntil(() -> adapter.getData().size() == 14, 5000);
        // 14 rows: page 1 was the last, so a further pull asks for nothing more
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, adapter.getData().size());
        assertFalse(refresh.isLoading());
    }

    @Test
    public void searchesOnTheKeyboardActionAndIgnoresBlankInput() {
        open(0);
        EditText search = master.findViewById(R.id.etSearch);
        search.setText("钢琴");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> adapter.getData().size() == 3, 5000);
        for (MasterListBean.PaginationBean.ResultListBean row : adapter.getData()) {
            assertTrue(row.fileName.contains("钢琴"));
        }

        search.setText("   ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getData().size());
    }

    @Test
    public void theThreeOrderingsAndTheCourseTypeOfTheIntent() {
        open(0);
        TestSupport.click(master.findViewById(R.id.mMaster_heat_btn));
        TestSupport.idleUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).id == 11, 5000);
        assertEquals(5, adapter.getData().get(1).id);
        TestSupport.click(master.findViewById(R.id.mMaster_good_btn));
        TestSupport.idleUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).id == 3, 5000);
        TestSupport.click(master.findViewById(R.id.mMaster_default_btn));
        TestSupport.idleUntil(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).id == 14, 5000);

        // 节拍器 (course type 3) has three videos; a pull to refresh lists that type
        open(3);
        ((SmartRefreshLayout) master.findViewById(R.id.mRefreshLayout)).autoRefresh();
        TestSupport.idleUntil(() -> adapter.getData().size() == 3, 5000);
        assertEquals("节拍器进阶：切分节奏", adapter.getData().get(0).fileName);
    }

    @Test
    public void likeAndUnlikeAreKeptOnTheServer() {
        open(0);
        View like = row(0, R.id.mMaster_like_img);
        TextView likeNum = (TextView) row(0, R.id.mMaster_like_num_tv);
        assertEquals("6", likeNum.getText().toString());

        TestSupport.click(like);
        assertEquals("7", likeNum.getText().toString());
        TestSupport.idleUntil(() -> serverRow(14).yesLike, 5000);
        assertEquals(7, serverRow(14).likeNum);

        TestSupport.click(like);
        assertEquals("6", likeNum.getText().toString());
        TestSupport.idleUntil(() -> !serverRow(14).yesLike, 5000);
        assertEquals(6, serverRow(14).likeNum);
    }

    @Test
    public void aPlayedVideoCountsAView() {
        open(0);
        JZVideoPlayerStandard player = (JZVideoPlayerStandard) row(0, R.id.videoplayer);
        TestSupport.click(player.startButton);
        assertEquals("60", ((TextView) row(0, R.id.mMaster_look_num_tv)).getText().toString());
        TestSupport.idleUntil(() -> serverRow(14).viewNum == 60, 5000);
    }

    @Test
    public void sharingCountsTheShareWhenItStarts() throws Exception {
        open(0);
        TestSupport.click(row(0, R.id.mMaster_share_img));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.mShare_wechat_tv));

        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        String link = ConstantValues.getMasterShare("1001", 14);
        assertEquals(link, share.getMedia().toUrl());
        TextView shareNum = (TextView) row(0, R.id.mMaster_share_num_tv);
        TestSupport.idleUntil(() -> "2".contentEquals(shareNum.getText()), 5000);
        assertEquals(2, serverRow(14).shareNum);
        try (InputStream page = new URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("小提琴曲目：沉思"));
        }
    }

    @Test
    public void noRowsShowTheEmptyView() {
        open(0);
        EditText search = master.findViewById(R.id.etSearch);
        search.setText("没有这首曲子");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = master.findViewById(R.id.mEmpty_view);
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, master.findViewById(R.id.mRefreshLayout).getVisibility());
        assertEquals("暂无数据", ((TextView) master.findViewById(R.id.empty_hint)).getText().toString());
        assertEquals(View.INVISIBLE, master.findViewById(R.id.empty_retry).getVisibility());
        assertTrue(adapter.getData().isEmpty());
    }

    /** Starts the list the way ActivityUtils does and waits for its first page. */
    private void open(int courseTypeId) {
        Intent intent = new Intent("com.norvefen.arts.study.action.MASTER")
                .setPackage("com.norvefen.arts.study")
                .putExtra("courseTypeId", courseTypeId);
        master = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        RecyclerView list = master.findViewById(R.id.mRecyclerView);
        adapter = (MasterAdapter) list.getAdapter();
        TestSupport.idleUntil(() -> !adapter.getData().isEmpty(), 5000);
    }

    private View row(int position, int viewId) {
        RecyclerView list = master.findViewById(R.id.mRecyclerView);
        return adapter.getViewByPosition(list, position, viewId);
    }

    /** The video as the server now lists it for this student. */
    private static MasterListBean.PaginationBean.ResultListBean serverRow(int id) {
        List<MasterListBean.PaginationBean.ResultListBean> all = new ArrayList<>(
                api().masterListNoSearchName(0, 100, 1, 0).blockingFirst().getData().pagination.resultList);
        for (MasterListBean.PaginationBean.ResultListBean row : all) {
            if (row.id == id) {
                return row;
            }
        }
        throw new AssertionError("no video " + id);
    }

    private static ServiceApi api() {
        return RetrofitClient.getInstance().getService(ServiceApi.class);
    }
}
