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
     * One message type. category is the tab it belongs to: 0 class, 1 payment, 2 school, 3 system.
     */
    public static class ResultListBean {

        private int msgTypeId;
        private int category;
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

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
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
