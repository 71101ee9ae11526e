package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.LessonModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LessonsCallBack extends Callback<LessonModel> {


    @Override
    public LessonModel parseNetworkResponse(Response response,int room) throws Exception {
        // The body can be read only once, so this string serves both logging and parsing.
        String string = response.body().string();
        Log.e("LessonsCallBack: ",string );
        LessonModel bean = new Gson().fromJson(string, LessonModel.class);

        return bean;
    }
}
