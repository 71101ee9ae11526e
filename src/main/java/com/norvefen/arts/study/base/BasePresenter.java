package com.norvefen.arts.study.base;

import java.lang.ref.WeakReference;

/**
 * Holds its screen weakly from attachView until detachView; late replies check isViewAttached().
 */
public class BasePresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        viewRef = null;
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
