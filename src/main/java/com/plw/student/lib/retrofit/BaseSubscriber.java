package com.plw.student.lib.retrofit;

import com.plw.student.lib.beans.ResponseBase;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a school server reply. A ResponseBase with state 0 goes to onSuccess, any other
 * state to onError with the state as the code and the server's message. A value that is not a
 * ResponseBase goes to onSuccess as it is. Failures on the way go to onError too.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBase) {
            ResponseBase<?> response = (ResponseBase<?>) t;
            if (response.getState() != 0) {
                onError(String.valueOf(response.getState()), response.getMessage());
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
