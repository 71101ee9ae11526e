package com.norvefen.arts.study.ui.video.model;

/**
 * Reply parsed by GetStudentNumCallBack: state, message and data. No screen reads its
 * data, so it is kept untyped.
 */
public class StudentModel {

    /**
     * 0 means success.
     */
    private int state;
    private String message;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
