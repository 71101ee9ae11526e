/*
 * Shows one category of messages in a vertical list and opens a detail list screen when a row is
 * tapped. getFragment packs a category number and four message lists into the arguments. initView
 * builds the adapter, then initData reads the arguments back and feeds the matching list to that
 * adapter. A tap reads the row's message type id, maps it to a screen type and passes both to
 * SystemMessageListActivity.
 */
package com.norvefen.arts.study.ui.message.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvefen.arts.study.R;
import com.norvefen.arts.study.base.BaseMvpFragment;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.message.activity.SystemMessageListActivity;
import com.norvefen.arts.study.ui.message.adapter.MessageRecyAdapter;
import com.norvefen.arts.study.ui.message.bean.MessageBean;

import java.io.Serializable;
import java.util.List;

public class MessageFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.mMessage_recy)
    RecyclerView mMessageRecy;

    private MessageRecyAdapter messageRecyAdapter;

    /**
     * Category read from the arguments: 0 shows classMsgList, 1 costMsgList, 2 schoolMsgList, 3
     * systemMsgList; any other value leaves the list empty.
     */
    private int type;

    /**
     * The four lists are read from the arguments bundle, where getFragment keeps them beside
     * "type", so a fragment the system makes again still has them.
     */
    private List<MessageBean.ResultListBean> costMsgList;//缴费

    private List<MessageBean.ResultListBean> classMsgList;//消课

    private List<MessageBean.ResultListBean> schoolMsgList;//校内

    private List<MessageBean.ResultListBean> systemMsgList;
    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every row shown here comes from the arguments bundle, not from a request
        // made by this fragment.
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        // Assumes the arguments were set, as getFragment does. initView must have run before this,
        // since messageRecyAdapter is used below.
        type = getArguments().getInt("type");
        systemMsgList = (List<MessageBean.ResultListBean>) getArguments().getSerializable("systemMsgList");
        schoolMsgList = (List<MessageBean.ResultListBean>) getArguments().getSerializable("schoolMsgList");
        costMsgList = (List<MessageBean.ResultListBean>) getArguments().getSerializable("costMsgList");
        classMsgList = (List<MessageBean.ResultListBean>) getArguments().getSerializable("classMsgList");

        switch (type) {
            case 0:
                messageRecyAdapter.setNewData(classMsgList);
                break;
            case 1:
                // Logs the title and unread count of each cost message before showing them.
                for (int i = 0; i < costMsgList.size(); i++) {
                    Log.i("TAG", "initData: " + costMsgList.get(i).getMsgTitle() + "   " + costMsgList.get(i).getUnreadNum());
                }

                messageRecyAdapter.setNewData(costMsgList);
                break;
            case 2:
                messageRecyAdapter.setNewData(schoolMsgList);
                break;
            case 3:
                messageRecyAdapter.setNewData(systemMsgList);

                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {

        intiAdapter();

    }

    private void intiAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mMessageRecy.setLayoutManager(manager);
        // Starts with null data, so the list stays empty until initData supplies one of the four
        // lists.
        messageRecyAdapter = new MessageRecyAdapter(R.layout.item_meessage, null);
        messageRecyAdapter.setOnItemClickListener(this);
        mMessageRecy.setAdapter(messageRecyAdapter);
    }

    public static MessageFragment getFragment(int type,
                                              List<MessageBean.ResultListBean> systemMsgList,
                                              List<MessageBean.ResultListBean> schoolMsgList,
                                              List<MessageBean.ResultListBean> costMsgList,
                                              List<MessageBean.ResultListBean> classMsgList) {
        MessageFragment fragment = new MessageFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Each list must be a Serializable implementation such as ArrayList, or this cast throws;
        // a null list passes the cast and is stored as null.
        bundle.putSerializable("systemMsgList", (Serializable) systemMsgList);
        bundle.putSerializable("schoolMsgList", (Serializable) schoolMsgList);
        bundle.putSerializable("costMsgList", (Serializable) costMsgList);
        bundle.putSerializable("classMsgList", (Serializable) classMsgList);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The id is turned into a string so it can go into the bundle as msgType and be parsed
        // back for the switch.
        String msgTypeId = "" + ((MessageBean.ResultListBean) adapter.getData().get(position)).getMsgTypeId();

        Bundle bundle = new Bundle();

        // Example: id 12 falls in the 11 to 13 group, so the bundle gets type 2 and msgType "12".
        // Id 5 matches no case and falls through to type 3.
        switch (Integer.parseInt(msgTypeId)) {
            //缴费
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
                bundle.putInt("type", 1);
                bundle.putString("msgType", msgTypeId);
                break;
            //课堂
            case 11:
            case 12:
            case 13:
                bundle.putInt("type", 2);
                bundle.putString("msgType", msgTypeId);
                break;
            //系统通知
            default:
                bundle.putInt("type", 3);
                bundle.putString("msgType", msgTypeId);
                break;
        }

        startActivity(SystemMessageListActivity.class, bundle);
    }
}
