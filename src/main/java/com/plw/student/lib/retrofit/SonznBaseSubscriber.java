package com.plw.student.lib.retrofit;

import com.plw.student.lib.beans.SonznResponseBase;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a lesson service reply. A SonznResponseBase with error 0 goes to onSuccess, any
 * other error to onError with that code and the service's message. A value that is not a
 * SonznResponseBase (e.g. a raw ResponseBody) goes to onSuccess as it is. Failures on the way go
 * to onError too.
 */
public abstract class SonznBaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (t instanceof SonznResponseBase) {
            SonznResponseBase<?> response = (SonznResponseBase<?>) t;
            if (response.getError() != 0) {
                onError(String.valueOf(response.getError()), response.getMessage());
                return;
            }
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        RequestError error = RequestError.of(e);
        onError(error.code, error.message);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(String errorCode, String msg);
}
