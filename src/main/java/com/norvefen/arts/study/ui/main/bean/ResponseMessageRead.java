package com.norvefen.arts.study.ui.main.bean;

/**
 * Data of message/Message_findUnReadCount: the number of unread messages.
 */
public class ResponseMessageRead {

    private int unReadNum;

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
