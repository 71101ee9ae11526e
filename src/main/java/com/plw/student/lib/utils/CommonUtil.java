/*
 * Places a call at once through ACTION_CALL to the number given, with no dialer screen in between.
 */
package com.plw.student.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtil {

    // the caller holds the CALL_PHONE permission
    public static void dialPhone(String phone, Context context) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
