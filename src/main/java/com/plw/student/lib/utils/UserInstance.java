package com.plw.student.lib.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.plw.student.lib.base.PLWApplication;
import com.plw.student.lib.beans.UserInfo;

/**
 * The logged-in student. Kept in memory and in the library's preferences, so it is there again
 * after a restart until log-out clears it.
 */
public class UserInstance {

    public static final UserInstance instance = new UserInstance();

    private static final String KEY_USER_INFO = "userInfo";

    private UserInfo userInfo;

    private UserInstance() {
    }

    public synchronized UserInfo getUserInfo() {
        if (userInfo == null) {
            PLWApplication context = PLWApplication.getInstance();
            if (context != null) {
                String json = EasySharePreference.getPrefInstance(context).getString(KEY_USER_INFO, null);
                if (!TextUtils.isEmpty(json)) {
                    userInfo = new Gson().fromJson(json, UserInfo.class);
                }
            }
        }
        return userInfo;
    }

    public synchronized void updateUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        PLWApplication context = PLWApplication.getInstance();
        if (context != null) {
            SharedPreferences.Editor editor = EasySharePreference.getEditorInstance(context);
            if (userInfo == null) {
                editor.remove(KEY_USER_INFO);
            } else {
                editor.putString(KEY_USER_INFO, new Gson().toJson(userInfo));
            }
            editor.apply();
        }
    }

    /**
     * Forgets the student, on log-out.
     */
    public synchronized void clearUserInfo() {
        updateUserInfo(null);
    }
}
