/*
 * Shows a short toast through the application context, just as the library's other ToastUtil does.
 */
package com.plw.student.lib.video.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
