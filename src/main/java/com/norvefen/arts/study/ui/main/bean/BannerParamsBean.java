/*
 * Public fields and no logic; unset ints stay 0 and unset strings stay null.
 */
package com.norvefen.arts.study.ui.main.bean;

public class BannerParamsBean {

    public int typeId;
    public int groupId;
    public String groupName;
    public int bookId;
    public String bookName;
}
