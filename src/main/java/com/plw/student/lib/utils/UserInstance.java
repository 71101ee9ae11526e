/*
 * Keeps the logged-in user as Gson JSON under one preferences key, loading it lazily on the first
 * read; all three methods synchronize on the single instance.
 */
package com.plw.student.lib.utils;

import com.google.gson.Gson;
import com.plw.student.lib.base.PLWApplication;
import com.plw.student.lib.beans.UserInfo;

/**
 * The logged-in student, kept in memory and in the library's preferences until log-out.
 */
public class UserInstance {

    public static final UserInstance instance = new UserInstance();

    private UserInfo userInfo;

    public synchronized UserInfo getUserInfo() {
        // Runs on every call while nothing is stored, because Gson's fromJson on a null string
        // gives null.
        if (userInfo == null) {
            userInfo = new Gson().fromJson(EasySharePreference.getPrefInstance(PLWApplication.getInstance())
                    .getString("userInfo", null), UserInfo.class);
        }
        return userInfo;
    }

    public synchronized void updateUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // The field is set before the preference and written with apply, so readers in this
        // process see the new user at once; null stores a null string, which removes the key.
        EasySharePreference.getEditorInstance(PLWApplication.getInstance())
                .putString("userInfo", userInfo == null ? null : new Gson().toJson(userInfo)).apply();
    }

    public synchronized void clearUserInfo() {
        updateUserInfo(null);
    }
}
