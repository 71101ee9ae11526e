/*
 * Reads each response body into text, logs it at error level, and lets Gson fill a LessonModel
 * from that JSON for the subclass's handlers to use.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.LessonModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LessonsCallBack extends Callback<LessonModel> {


    @Override
    public LessonModel parseNetworkResponse(Response response,int id) throws Exception {
        String body = response.body().string();
        // Malformed JSON makes Gson throw, and the exception leaves this method as declared.
        Log.e("LessonsCallBack: ",body );
        return new Gson().fromJson(body, LessonModel.class);
    }
}
