/*
 * Converts a response into a StudentModel by reading the body as a string, logging it, and
 * deserializing it with Gson; subclasses implement the remaining abstract callbacks.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.StudentModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetStudentNumCallBack extends Callback<StudentModel> {


    @Override
    public StudentModel parseNetworkResponse(Response response,int id) throws Exception {
        // Reading the body consumes it, so it is stored once and reused.
        String body = response.body().string();
        Log.e("GetStudentNumCallBack: ",body );
        return new Gson().fromJson(body, StudentModel.class);
    }
}
