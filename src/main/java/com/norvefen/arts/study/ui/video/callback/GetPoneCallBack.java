package com.norvefen.arts.study.ui.video.callback;

import android.util.Log;

import com.norvefen.arts.study.ui.video.model.GetPhoneModel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GetPoneCallBack extends Callback<GetPhoneModel> {

    @Override
    public GetPhoneModel parseNetworkResponse(Response response, int room) throws Exception {
        String string = response.body().string();
        Log.e("GetStudentNumCallBack: ", string);
        // Gson returns null for an empty body, so callers can receive null instead of a
        // GetPhoneModel.
        GetPhoneModel bean = new Gson().fromJson(string, GetPhoneModel.class);

        return bean;
    }
}
