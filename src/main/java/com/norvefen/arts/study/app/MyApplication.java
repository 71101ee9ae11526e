package com.norvefen.arts.study.app;

import com.norvefen.arts.study.utils.SharePCach;
import com.plw.student.lib.base.PLWApplication;
import com.plw.student.lib.retrofit.RetrofitClient;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends PLWApplication {

    private static MyApplication instance;

    // set once the version dialog was shown, so it shows once per run
    public static boolean isVersionDia;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RetrofitClient.setBaseUrl(ConstantValues.getBaseUrl());
        // the push id HomeFragment uploads
        JPushInterface.init(this);
        SharePCach.saveStringCach("registrationID", JPushInterface.getRegistrationID(this));
    }
}
