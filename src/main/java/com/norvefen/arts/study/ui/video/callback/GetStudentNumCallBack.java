package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.StudentModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetStudentNumCallBack extends Callback<StudentModel> {


    @Override
    public StudentModel parseNetworkResponse(Response response,int room) throws Exception {
        String string = response.body().string();
        Log.e("GetStudentNumCallBack: ",string );
        // Gson returns null when the body text is empty, so the StudentModel passed on may be
        // null.
        StudentModel bean = new Gson().fromJson(string, StudentModel.class);

        return bean;
    }
}
