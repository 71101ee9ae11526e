// Stand-in for JPush JPushInterface: the push service is not rebuilt, so nothing is registered or received.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /** No push registration exists, so the id is always empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
