// Stand-in for JPush JPushInterface: the push service is not rebuilt, so nothing is received; the
// registration id is made on the device, once for the install.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    // the install's registration id is made once and kept in the app's own preferences
    public static void init(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        if (!preferences.contains("registrationID")) {
            preferences.edit().putString("registrationID", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("registrationID", "");
    }

    public static void resumePush(Context context) {
    }
}
