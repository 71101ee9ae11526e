/*
 * Holds one unread message count; it stays 0 if it is never set.
 */
package com.norvefen.arts.study.ui.main.bean;

public class ResponseMessageRead {

    private int unReadNum;

    public int getUnReadNum() {
        return unReadNum;
    }
}
