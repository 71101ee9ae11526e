/*
 * Callbacks a feedback screen receives: the uploaded file result, the list of complaint types, and
 * the response to a submitted complaint.
 */
package com.norvefen.arts.study.ui.mine.view;

import com.norvefen.arts.study.base.BaseView;
import com.norvefen.arts.study.ui.mine.bean.IssueTypeBean;
import com.norvefen.arts.study.ui.mine.bean.PersonagePhotoBean;
import com.plw.student.lib.beans.ResponseBase;

/*
 * Description: FeedbackView
 */
public interface FeedbackView extends BaseView {
    /**
     * 获取图片地址
     * @param results
     */
    void getFileUpload(PersonagePhotoBean results);
    void getComplainType(IssueTypeBean results);

    void getComplainAdvice(ResponseBase results);
}
