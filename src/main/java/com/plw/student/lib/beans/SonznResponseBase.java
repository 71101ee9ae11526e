/*
 * A second reply shape; a missing error key leaves 0, which counts as success, and BaseSubscriber
 * passes it to onSuccess whatever error holds.
 */
package com.plw.student.lib.beans;

import java.io.Serializable;

/**
 * {"error":0,"message":"...","resultData":...}; error 0 means success.
 */
public class SonznResponseBase<T> implements Serializable {

    private int error;
    private String message;
    private T resultData;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getResultData() {
        return resultData;
    }
}
