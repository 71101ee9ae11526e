/*
 * A reply whose data is a list of entries, each carrying a numeric id and a name, both read-only.
 */
package com.norvefen.arts.study.ui.video.model;

import com.plw.student.lib.beans.ResponseBase;

import java.util.List;

public class ScanBooksModel extends ResponseBase<List<ScanBooksModel.DataBean>> {

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
