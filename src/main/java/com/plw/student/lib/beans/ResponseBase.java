package com.plw.student.lib.beans;

import java.io.Serializable;

/**
 * Envelope of the school server's replies: {"state":0,"message":"...","data":...}.
 * A state of 0 means success.
 */
public class ResponseBase<T> implements Serializable {

    private int state;
    private String message;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
