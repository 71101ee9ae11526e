/*
 * Parses a response into a ScanpiecesModel by reading the body once, logging the raw JSON, and
 * mapping it with a fresh Gson instance; subclasses handle the result.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.ScanpiecesModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class PieceCallBack extends Callback<ScanpiecesModel> {


    @Override
    public ScanpiecesModel parseNetworkResponse(Response response,int id) throws Exception {
        // The string is reused for both the log call and the parse.
        String body = response.body().string();
        Log.e("PieceCallBack: ",body );
        return new Gson().fromJson(body, ScanpiecesModel.class);
    }
}
