package com.norvefen.arts.study.base;

import java.lang.ref.WeakReference;

/**
 * A presenter holds its screen weakly, from attachView until detachView. Replies that arrive
 * later check isViewAttached() first.
 */
public class BasePresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
