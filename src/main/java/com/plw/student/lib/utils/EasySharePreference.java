/*
 * Opens one private preferences file shared by every caller; each editor returned needs apply or
 * commit before its changes are saved.
 */
package com.plw.student.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class EasySharePreference {

    public static SharedPreferences getPrefInstance(Context context) {
        return context.getSharedPreferences("plw_student", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditorInstance(Context context) {
        return getPrefInstance(context).edit();
    }
}
