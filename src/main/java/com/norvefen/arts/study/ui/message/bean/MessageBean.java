package com.norvefen.arts.study.ui.message.bean;

import java.util.List;

/**
 * Data of message/MessageType_findMsgsTypes: the message types with their unread counts.
 */
public class MessageBean {

    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One message type; msgTypeId also picks its tab (see MessageActivity).
     */
    public static class ResultListBean {

        private int msgTypeId;
        private String msgTitle;
        private int unreadNum;
        private String lastContent;
        private String lastTm;

        public int getMsgTypeId() {
            return msgTypeId;
        }

        public void setMsgTypeId(int msgTypeId) {
            this.msgTypeId = msgTypeId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public String getLastContent() {
            return lastContent;
        }

        public void setLastContent(String lastContent) {
            this.lastContent = lastContent;
        }

        public String getLastTm() {
            return lastTm;
        }

        public void setLastTm(String lastTm) {
            this.lastTm = lastTm;
        }
    }
}
