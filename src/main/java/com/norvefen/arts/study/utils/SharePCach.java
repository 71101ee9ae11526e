package com.norvefen.arts.study.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvefen.arts.study.ui.login.bean.UpgradeBean;
import com.plw.student.lib.base.PLWApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's small key/value cache in SharedPreferences.
 */
public class SharePCach {

    private static final String FILE_NAME = "share_cach";

    private static SharedPreferences getPreferences() {
        return PLWApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringCach(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * The stored text, or "" when there is none.
     */
    public static String loadStringCach(String key) {
        return getPreferences().getString(key, "");
    }

    /**
     * Stores the list as JSON under the tag.
     */
    public static <T> void setDataList(String tag, List<T> dataList) {
        getPreferences().edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    /**
     * The level list stored under the tag, or an empty list when there is none.
     */
    public static List<UpgradeBean> getDataList(String tag) {
        String json = getPreferences().getString(tag, null);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<UpgradeBean> dataList = new Gson().fromJson(json, new TypeToken<List<UpgradeBean>>() {
        }.getType());
        return dataList == null ? new ArrayList<UpgradeBean>() : dataList;
    }
}
