package com.plw.student.lib.base;

import android.app.Application;

/**
 * The library's application class. It keeps the running instance so that helpers without a
 * Context of their own (preferences, toasts, analytics) can reach one.
 */
public class PLWApplication extends Application {

    private static PLWApplication instance;

    public static PLWApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
