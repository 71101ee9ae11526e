package com.plw.student.lib.base;

import android.app.Application;

// keeps the running instance for helpers without a Context of their own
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
