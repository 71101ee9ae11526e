/*
 * Turns a response into a GetCourseModel: the body string is logged at error level, then bound to
 * that class with Gson; the concrete result handling is left to subclasses.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.GetCourseModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetCourseCallBack extends Callback<GetCourseModel> {


    @Override
    public GetCourseModel parseNetworkResponse(Response response,int id) throws Exception {
        String body = response.body().string();
        // The log tag names the model class rather than this callback.
        Log.e("GetCourseModel: ",body );
        return new Gson().fromJson(body, GetCourseModel.class);
    }
}
