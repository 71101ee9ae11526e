/*
 * Stores strings in a private preferences file named share_cach, reached through the application
 * instance, and stores lists as Gson JSON strings under a tag. Writes use apply, so they return
 * before the data reaches disk.
 */
package com.norvefen.arts.study.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvefen.arts.study.ui.login.bean.UpgradeBean;
import com.plw.student.lib.base.PLWApplication;

import java.util.ArrayList;
import java.util.List;

public class SharePCach {

    private static SharedPreferences preferences() {
        // Needs the application's onCreate to have run first, or getInstance returns null.
        return PLWApplication.getInstance().getSharedPreferences("share_cach", Context.MODE_PRIVATE);
    }

    public static void saveStringCach(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    // "" when there is none
    public static String loadStringCach(String key) {
        return preferences().getString(key, "");
    }

    public static <T> void setDataList(String tag, List<T> dataList) {
        saveStringCach(tag, new Gson().toJson(dataList));
    }

    // the level list stored under TAG, empty when there is none
    public static List<UpgradeBean> getDataList(String tag) {
        // The stored JSON is always read back as UpgradeBean whatever type was saved, and the
        // empty default parses to null, which the next line turns into a new empty list.
        List<UpgradeBean> list = new Gson().fromJson(loadStringCach(tag), new TypeToken<List<UpgradeBean>>() {
        }.getType());
        return list == null ? new ArrayList<UpgradeBean>() : list;
    }
}
