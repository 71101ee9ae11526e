package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.ScanBooksModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BooksCallBack extends Callback<ScanBooksModel> {


    @Override
    public ScanBooksModel parseNetworkResponse(Response response,int room) throws Exception {
        // The body can be read only once, so it is kept in one string for both the log and Gson.
        String string = response.body().string();
        Log.e("GetStudentNumCallBack: ",string );
        ScanBooksModel bean = new Gson().fromJson(string, ScanBooksModel.class);

        return bean;
    }
}
