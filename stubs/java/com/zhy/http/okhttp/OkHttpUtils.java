// Stand-in for okhttputils OkHttpUtils: post().url(u).addParams(k, v).build().execute(callback).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
