/*
 * Reply envelope holding state, message and data as Object.
 */
package com.norvefen.arts.study.ui.video.model;

import com.plw.student.lib.beans.ResponseBase;

public class MyModel extends ResponseBase<Object> {
}
