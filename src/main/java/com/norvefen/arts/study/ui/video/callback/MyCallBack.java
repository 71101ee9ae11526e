/*
 * Deserializes a response into a MyModel: the body is read as a string, logged under a generic
 * tag, and handed to Gson for field mapping.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.MyModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MyCallBack extends Callback<MyModel> {


    @Override
    public MyModel parseNetworkResponse(Response response,int id) throws Exception {
        String body = response.body().string();
        // The tag is the method name, not the class name.
        Log.e("parseNetworkResponse: ",body );
        return new Gson().fromJson(body, MyModel.class);
    }
}
