/*
 * Parses an OkHttp response into a ScanBooksModel by reading the body text, logging it at error
 * level, and mapping the JSON with Gson; subclasses supply the remaining callbacks.
 */
package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.ScanBooksModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BooksCallBack extends Callback<ScanBooksModel> {


    @Override
    public ScanBooksModel parseNetworkResponse(Response response,int id) throws Exception {
        // A response body can be read only once, so the text is kept for both log and parse.
        String body = response.body().string();
        Log.e("BooksCallBack: ",body );
        return new Gson().fromJson(body, ScanBooksModel.class);
    }
}
