package com.plw.student.lib.beans;

import java.io.Serializable;

/**
 * Envelope of the lesson and teacher service's replies: {"error":0,"message":"...","resultData":...}.
 * An error of 0 means success.
 */
public class SonznResponseBase<T> implements Serializable {

    private int error;
    private String message;
    private T resultData;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResultData() {
        return resultData;
    }

    public void setResultData(T resultData) {
        this.resultData = resultData;
    }
}
