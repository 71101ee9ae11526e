package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.GetKeJianModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetKeJianCallBack extends Callback<GetKeJianModel> {


    @Override
    public GetKeJianModel parseNetworkResponse(Response response,int room) throws Exception {
        // Read once into a string so the same text is logged and parsed; the body cannot be read
        // twice.
        String string = response.body().string();
        Log.e("GetKeJianCallBack: ",string );
        GetKeJianModel bean = new Gson().fromJson(string, GetKeJianModel.class);

        return bean;
    }
}
