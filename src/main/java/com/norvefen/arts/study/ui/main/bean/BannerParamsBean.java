package com.norvefen.arts.study.ui.main.bean;

/**
 * Parameters of a module banner, parsed from the banner's "params" JSON text. Read through its
 * public fields.
 */
public class BannerParamsBean {

    public int typeId;
    public int groupId;
    public String groupName;
    public int bookId;
    public String bookName;
}
