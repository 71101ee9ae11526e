package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.ScanpiecesModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class PieceCallBack extends Callback<ScanpiecesModel> {


    @Override
    public ScanpiecesModel parseNetworkResponse(Response response,int room) throws Exception {
        // The body is read once into this string, which is then reused for both the log and Gson.
        String string = response.body().string();
        Log.e("GetStudentNum22",string );
        ScanpiecesModel bean = new Gson().fromJson(string, ScanpiecesModel.class);

        return bean;
    }
}
