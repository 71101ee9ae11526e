/*
 * A reply whose data is a list of entries that each carry only a name.
 */
package com.norvefen.arts.study.ui.video.model;

import com.plw.student.lib.beans.ResponseBase;

import java.util.List;

public class ScanpiecesModel extends ResponseBase<List<ScanpiecesModel.DataBean>> {

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
