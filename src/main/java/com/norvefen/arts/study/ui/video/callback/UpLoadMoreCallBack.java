/*
 * Reads the response body, logs it under this callback's tag, and maps it into an UpLoadMoreModel
 * with Gson for the subclass callbacks that receive the parsed object.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.UpLoadMoreModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UpLoadMoreCallBack extends Callback<UpLoadMoreModel> {


    @Override
    public UpLoadMoreModel parseNetworkResponse(Response response,int id) throws Exception {
        // The body can be consumed once only, hence the local copy.
        String body = response.body().string();
        Log.e("UpLoadMoreCallBack: ",body );
        return new Gson().fromJson(body, UpLoadMoreModel.class);
    }
}
