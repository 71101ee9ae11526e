package com.norvefen.arts.study.ui.video.model;

import java.util.List;

/**
 * Reply parsed by BooksCallBack: the music books the student can open in class.
 */
public class ScanBooksModel {

    /**
     * 0 means success.
     */
    private int state;
    private String message;
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One music book.
     */
    public static class DataBean {

        /**
         * Sent as vo.bookId to ask for the book's pieces.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
