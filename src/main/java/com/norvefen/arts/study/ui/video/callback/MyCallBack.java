package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.MyModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MyCallBack extends Callback<MyModel> {


    @Override
    public MyModel parseNetworkResponse(Response response,int room) throws Exception {
        String string = response.body().string();
        Log.e("parseNetworkResponse: ",string );
        // An empty body makes Gson return null, so the MyModel handed on may be null.
        MyModel bean = new Gson().fromJson(string, MyModel.class);

        return bean;
    }
}
