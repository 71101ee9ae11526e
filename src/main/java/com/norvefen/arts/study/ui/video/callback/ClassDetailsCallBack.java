/*
 * Reads the whole response body as text, logs it under its own tag, and maps it into a
 * ClassDetailsModel with a new Gson instance for each response.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.ClassDetailsModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ClassDetailsCallBack extends Callback<ClassDetailsModel> {


    @Override
    public ClassDetailsModel parseNetworkResponse(Response response,int id) throws Exception {
        // A parse or read failure is thrown out of the method, since it declares Exception.
        String body = response.body().string();
        Log.e("ClassDetailsCallBack: ",body );
        return new Gson().fromJson(body, ClassDetailsModel.class);
    }
}
