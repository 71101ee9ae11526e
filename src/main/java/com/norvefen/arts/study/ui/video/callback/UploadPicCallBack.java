/*
 * Converts a response into an UploadPicModel: the body is read as text, logged at error level,
 * then bound with Gson; any read or parse exception propagates.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.UploadPicModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UploadPicCallBack extends Callback<UploadPicModel> {


    @Override
    public UploadPicModel parseNetworkResponse(Response response,int id) throws Exception {
        // Stored once because the body stream cannot be re-read.
        String body = response.body().string();
        Log.e("UploadPicCallBack: ",body );
        return new Gson().fromJson(body, UploadPicModel.class);
    }
}
