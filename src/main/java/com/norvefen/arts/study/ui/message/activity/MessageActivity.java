package com.norvefen.arts.study.ui.message.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpActivity;
import com.norvefen.arts.study.ui.message.adapter.MessagePagerAdapter;
import com.norvefen.arts.study.ui.message.bean.MessageBean;
import com.norvefen.arts.study.ui.message.fragment.MessageFragment;
import com.norvefen.arts.study.ui.message.presenter.MessagePresenter;
import com.norvefen.arts.study.ui.message.view.MessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The message types in four tabs (class, payment, school, system), each a MessageFragment.
 */
public class MessageActivity extends BaseMvpActivity<MessageView, MessagePresenter> implements MessageView {

    @BindView(R.id.mGobackImg)
    ImageButton mGobackImg;
    @BindView(R.id.mSeries_no_sale)
    TextView mSeriesNoSale;
    @BindView(R.id.mMessage_tab)
    TabLayout mMessageTab;
    @BindView(R.id.mMessage_pager)
    ViewPager mMessagePager;

    private MessagePagerAdapter pagerAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        setStatus();
        mSeriesNoSale.setText("消息");
    }

    @Override
    protected void initData() {
        mPresenter.messageType();
    }

    /**
     * Back from a type's messages: the unread counts have changed on the server.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.messageType();
    }

    @OnClick(R.id.mGobackImg)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getMessageType(MessageBean registerBean) {
        List<MessageBean.ResultListBean> classMsgList = new ArrayList<>();
        List<MessageBean.ResultListBean> costMsgList = new ArrayList<>();
        List<MessageBean.ResultListBean> schoolMsgList = new ArrayList<>();
        List<MessageBean.ResultListBean> systemMsgList = new ArrayList<>();
        if (registerBean != null && registerBean.getResultList() != null) {
            for (MessageBean.ResultListBean type : registerBean.getResultList()) {
                // The id groups of MessageFragment.onItemClick; its list type is the tab index.
                switch (type.getMsgTypeId()) {
                    case 1:
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 10:
                    case 14:
                    case 15:
                    case 18:
                    case 19:
                        costMsgList.add(type);
                        break;
                    case 11:
                    case 12:
                    case 13:
                        schoolMsgList.add(type);
                        break;
                    default:
                        systemMsgList.add(type);
                        break;
                }
            }
        }
        List<MessageFragment> pages = new ArrayList<>();
        for (int type = 0; type < 4; type++) {
            pages.add(MessageFragment.getFragment(type, systemMsgList, schoolMsgList, costMsgList, classMsgList));
        }
        if (pagerAdapter == null) {
            pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(),
                    getResources().getStringArray(R.array.message_tabs), pages);
            mMessagePager.setAdapter(pagerAdapter);
            mMessageTab.setupWithViewPager(mMessagePager);
        } else {
            pagerAdapter.setPages(pages);
        }
    }
}
