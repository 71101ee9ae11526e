package com.plw.student.lib.retrofit;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Code and message handed to a subscriber's onError(String, String) for a failed request: the
 * HTTP status for a refused request, "-1" otherwise.
 */
class RequestError {

    static final String NO_CODE = "-1";

    final String code;
    final String message;

    private RequestError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    static RequestError of(Throwable e) {
        if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            return new RequestError(String.valueOf(status), "服务器错误(" + status + ")");
        }
        if (e instanceof JsonParseException) {
            return new RequestError(NO_CODE, "数据解析错误");
        }
        if (e instanceof IOException) {
            return new RequestError(NO_CODE, "网络连接失败，请检查网络");
        }
        String message = e.getMessage();
        return new RequestError(NO_CODE, message == null ? e.toString() : message);
    }
}
