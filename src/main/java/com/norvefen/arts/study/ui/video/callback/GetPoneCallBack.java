/*
 * Parses a response into a GetPhoneModel: the body is read once as text, written to the error log,
 * then passed to Gson, whose exceptions leave the method unchanged.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.GetPhoneModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetPoneCallBack extends Callback<GetPhoneModel> {

    @Override
    public GetPhoneModel parseNetworkResponse(Response response, int id) throws Exception {
        // Kept in a local because the body stream cannot be read twice.
        String body = response.body().string();
        Log.e("GetPoneCallBack: ", body);
        return new Gson().fromJson(body, GetPhoneModel.class);
    }
}
