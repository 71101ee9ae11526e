/*
 * Shows the message types in four tabs, each a MessageFragment built from the types sorted by id.
 * The presenter's messageType request runs on start and again on every restart. getMessageType
 * sorts the returned types into payment, school and system lists and rebuilds the four pages. It
 * then refreshes the existing pager, or on the first reply sets the pager up with a tab strip.
 */
package com.norvefen.arts.study.ui.message.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.message.bean.MessageBean;
import com.norvefen.arts.study.ui.message.bean.MessageBean.ResultListBean;
import com.norvefen.arts.study.ui.message.fragment.MessageFragment;
import com.norvefen.arts.study.ui.message.presenter.MessagePresenter;
import com.norvefen.arts.study.ui.message.view.MessageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The message types in four tabs (class, payment, school, system), each a MessageFragment.
 */
public class MessageActivity extends BaseMvpActivity<MessageView, MessagePresenter> implements MessageView {

    /**
     * Tab titles, looked up by page position. Their order must match the type argument given to
     * each fragment.
     */
    private static final String[] TITLES = {"消课", "缴费", "校内", "系统"};
    /** The type ids of the payment tab, as MessageFragment.onItemClick groups them. */
    private static final List<Integer> COST_IDS = Arrays.asList(1, 3, 4, 6, 7, 10, 14, 15, 18, 19);

    private final List<MessageFragment> pages = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initView() {
        setStatus();
        ((TextView) findViewById(R.id.mSeries_no_sale)).setText("消息");
        findViewById(R.id.mGobackImg).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        mPresenter.messageType();
    }

    /** Back from a type's messages: the unread counts have changed on the server. */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.messageType();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getMessageType(MessageBean bean) {
        List<ResultListBean> cost = new ArrayList<>();
        List<ResultListBean> school = new ArrayList<>();
        List<ResultListBean> system = new ArrayList<>();
        for (ResultListBean type : bean.getResultList()) {
            // Type ids in COST_IDS go to payment, 11 to 13 go to school, and all others go to
            // system. For example, id 12 lands in school, 14 in payment and 2 in system.
            int id = type.getMsgTypeId();
            (COST_IDS.contains(id) ? cost : id >= 11 && id <= 13 ? school : system).add(type);
        }
        // The list is rebuilt on each reply, so the pager's adapter reads the new fragments
        // through the same pages field.
        pages.clear();
        for (int type = 0; type < 4; type++) {
            // Each page receives the same three lists plus an empty one. Only its type, 0 to 3,
            // differs.
            pages.add(MessageFragment.getFragment(type, system, school, cost, new ArrayList<>()));
        }
        ViewPager pager = findViewById(R.id.mMessage_pager);
        // On a later reply the adapter already exists, so it is only notified. POSITION_NONE then
        // makes it drop and recreate every page from the rebuilt list.
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
            return;
        }
        // every page is made again on a change: a fragment gets its list only when it is made
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.mMessage_tab)).setupWithViewPager(pager);
    }
}
