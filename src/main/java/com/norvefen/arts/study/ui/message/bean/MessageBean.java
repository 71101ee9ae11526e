/*
 * Carries the list of message types as the server returns it. Each type has its id, title and
 * unread count, plus the content and time of its latest message, all read only through getters.
 */
package com.norvefen.arts.study.ui.message.bean;

import java.io.Serializable;
import java.util.List;

/** The message types with their unread counts (message/MessageType_findMsgsTypes). */
public class MessageBean {

    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean implements Serializable {

        /**
         * MessageActivity uses this id to decide which tab the type is placed in.
         */
        private int msgTypeId;
        private String msgTitle;
        private int unreadNum;
        private String lastContent;
        private String lastTm;

        public int getMsgTypeId() {
            return msgTypeId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public String getLastContent() {
            return lastContent;
        }

        public String getLastTm() {
            return lastTm;
        }
    }
}
