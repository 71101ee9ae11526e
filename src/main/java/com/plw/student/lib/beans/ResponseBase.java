/*
 * Generic reply envelope whose subclasses fix T; a key missing from the JSON leaves its field at
 * the Java default, so a reply without state reads as success.
 */
package com.plw.student.lib.beans;

import java.io.Serializable;

/**
 * {"state":0,"message":"...","data":...}; state 0 means success.
 */
public class ResponseBase<T> implements Serializable {

    private int state;
    private String message;
    private T data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
