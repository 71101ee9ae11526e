package com.plw.student.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's preferences file.
 */
public class EasySharePreference {

    private static final String FILE_NAME = "plw_student";

    public static SharedPreferences getPrefInstance(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditorInstance(Context context) {
        return getPrefInstance(context).edit();
    }
}
