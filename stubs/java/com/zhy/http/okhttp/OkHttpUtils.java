// Stand-in for okhttputils OkHttpUtils: GET / form POST requests delivered to a Callback.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * {@code OkHttpUtils.get().url(u).addParams(k, v).build().execute(callback)}; post() sends the
 * params as a form, or as multipart when files are added. Uses the client given to
 * {@link #initClient}, else a plain one.
 */
public class OkHttpUtils {

    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static synchronized void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Runs r on the main thread. */
    public static void runOnMain(Runnable r) {
        MAIN.post(r);
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
