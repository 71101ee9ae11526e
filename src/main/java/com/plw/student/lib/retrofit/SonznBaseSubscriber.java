package com.plw.student.lib.retrofit;

import com.plw.student.lib.beans.SonznResponseBase;

/**
 * A SonznResponseBase whose error is not 0 goes to onError, anything else to onSuccess.
 */
public abstract class SonznBaseSubscriber<T> extends ReplyObserver<T> {

    @Override
    public void onNext(T t) {
        if (t instanceof SonznResponseBase && ((SonznResponseBase<?>) t).getError() != 0) {
            onError(String.valueOf(((SonznResponseBase<?>) t).getError()), ((SonznResponseBase<?>) t).getMessage());
        } else {
            onSuccess(t);
        }
    }
}
