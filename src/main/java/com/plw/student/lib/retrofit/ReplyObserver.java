package com.plw.student.lib.retrofit;

import com.google.gson.JsonParseException;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * What both subscribers share: a failed request reaches onError(code, message), the code being
 * the HTTP status of a refused request, else "-1".
 */
abstract class ReplyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            onError(String.valueOf(status), "服务器错误(" + status + ")");
        } else {
            onError("-1", e instanceof JsonParseException ? "数据解析错误"
                    : e instanceof IOException ? "网络连接失败，请检查网络" : e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(String errorCode, String msg);
}
