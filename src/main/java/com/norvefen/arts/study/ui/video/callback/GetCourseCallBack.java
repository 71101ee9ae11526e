package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.GetCourseModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetCourseCallBack extends Callback<GetCourseModel> {


    @Override
    public GetCourseModel parseNetworkResponse(Response response,int room) throws Exception {
        // The body is consumed here in full; reading it again would fail, so the string is reused
        // below.
        String string = response.body().string();
        Log.e("GetCourseModel: ",string );
        GetCourseModel bean = new Gson().fromJson(string, GetCourseModel.class);

        return bean;
    }
}
