package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.ui.mine.bean.IssueTypeBean;

/*
 * Description: IssueTypeView
 */
public interface IssueTypeView {

    /**
     * 问题类型列表
     * @param results
     */
    void getComplainType(IssueTypeBean results);
}
