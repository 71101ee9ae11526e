package com.plw.student.lib.retrofit;

import com.plw.student.lib.beans.ResponseBase;

/**
 * A ResponseBase whose state is not 0 goes to onError, anything else to onSuccess.
 */
public abstract class BaseSubscriber<T> extends ReplyObserver<T> {

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBase && ((ResponseBase<?>) t).getState() != 0) {
            onError(String.valueOf(((ResponseBase<?>) t).getState()), ((ResponseBase<?>) t).getMessage());
        } else {
            onSuccess(t);
        }
    }
}
