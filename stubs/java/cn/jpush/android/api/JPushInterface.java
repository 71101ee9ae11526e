// Stand-in for JPush JPushInterface: the push service is not rebuilt, so nothing is registered or received.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void resumePush(Context context) {
    }
}
