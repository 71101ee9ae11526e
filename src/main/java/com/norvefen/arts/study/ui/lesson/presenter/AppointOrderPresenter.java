/*
 * Sends a booking request for a set of time slots with one teacher and reports the outcome to an
 * AppointOrderView. The request runs on an IO thread, and its callbacks run on the Android main
 * thread, where the view may be touched. The raw response body is parsed by hand so that the type
 * of the payload can depend on the numeric error field. Both callbacks that use the view first
 * check that it is still attached.
 */
package com.norvefen.arts.study.ui.lesson.presenter;

import com.norvefen.arts.study.api.SonznApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.ui.lesson.bean.AppointPayBean;
import com.norvefen.arts.study.ui.lesson.view.AppointOrderView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.retrofit.SonznBaseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class AppointOrderPresenter extends BasePresenter<AppointOrderView> {

    /**
     * timeIds and teacherId go unchanged into the appoint request. The view's appoint method
     * receives the error code together with an Object whose type is chosen by that code.
     */
    public void appoint(List<Integer> timeIds, final int teacherId) {
        RetrofitClient.getInstance().getService(SonznApi.class)
                .appoint(timeIds, teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody data) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            try {
                                // data.string() reads the whole body and can throw IOException,
                                // which is caught below. hideProgress has already run by then, so
                                // a read failure leaves progress hidden and makes no appoint call.
                                JsonParser parser = new JsonParser();
                                JsonObject object = parser.parse(data.string()).getAsJsonObject();
                                int error = object.get("error").getAsInt();
                                // resultData is turned back into JSON text so that Gson can parse
                                // it into whichever shape the code selects. In the final branch
                                // this text goes to the view unparsed, so a JSON string arrives
                                // with its quotes.
                                String resultData = object.get("resultData").toString();
                                if (error == 0) {
                                    // Only code 0 carries an AppointPayBean. Codes 92008 and 90015
                                    // pass null instead.
                                    getView().appoint(error, new Gson().fromJson(resultData, AppointPayBean.class));
                                } else if (error == 92008 || error == 90015) {
                                    getView().appoint(error, null);
                                } else if (error == 92001) {
                                    // The anonymous TypeToken subclass keeps the generic list type
                                    // past erasure. For example, error 92001 yields
                                    // List<AppointBean>, and 92007 below yields a list of such
                                    // lists.
                                    getView().appoint(error, new Gson().fromJson(resultData, new TypeToken<List<AppointBean>>() {
                                    }.getType()));
                                } else if (error == 92007) {
                                    getView().appoint(error, new Gson().fromJson(resultData, new TypeToken<List<List<AppointBean>>>() {
                                    }.getType()));
                                } else {
                                    getView().appoint(error, resultData);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // onError only hides progress and never calls appoint, so the view never sees
                    // this code or message.
                    @Override
                    protected void onError(String code, String msg) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
