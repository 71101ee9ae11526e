/*
 * Reads a response body into a string, logs it, and converts it with Gson into a GetKeJianModel,
 * which the library then hands to the subclass's result callback.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.GetKeJianModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetKeJianCallBack extends Callback<GetKeJianModel> {


    @Override
    public GetKeJianModel parseNetworkResponse(Response response,int id) throws Exception {
        // The body is consumed here, so nothing else can read it afterwards.
        String body = response.body().string();
        Log.e("GetKeJianCallBack: ",body );
        return new Gson().fromJson(body, GetKeJianModel.class);
    }
}
