/*
 * Looks up one teacher by code or loads the full teacher list, binds a teacher, fetches a
 * teacher's appointment list, and checks a set of time slots, passing each result to an
 * AppointView. Every request runs on an IO thread, and its callbacks run on the Android main
 * thread. Nothing reaches the view once it has detached. The class declares no fields, so its
 * methods share no state. checkOrder parses the raw body itself so that the type of its payload
 * can follow the error field.
 */
package com.norvefen.arts.study.ui.lesson.presenter;

import com.norvefen.arts.study.api.SonznApi;
import com.norvefen.arts.study.base.BasePresenter;
import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.ui.lesson.view.AppointView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.plw.student.lib.beans.SonznResponseBase;
import com.plw.student.lib.retrofit.RetrofitClient;
import com.plw.student.lib.retrofit.SonznBaseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class AppointPresenter extends BasePresenter<AppointView> {

    /**
     * The whole SonznResponseBase reaches the view without being unwrapped. This method never
     * calls hideProgress, and its onError makes no view call.
     */
    public void getTeacherByCode(String code) {
        RetrofitClient.getInstance().getService(SonznApi.class)
                .getTeacherByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<TeacherBean>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<TeacherBean> data) {
                        if (isViewAttached()) {
                            getView().getTeacherByCode(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Progress is hidden on both success and error. On success it is hidden before the list is
     * handed to the view.
     */
    public void getTeachers() {
        RetrofitClient.getInstance().getService(SonznApi.class)
                .getTeachers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase<List<TeacherBean>>>() {
                    @Override
                    protected void onSuccess(SonznResponseBase<List<TeacherBean>> data) {
                        if (isViewAttached()) {
                            getView().hideProgress();

                            getView().getTeachers(data);
                        }
                    }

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

    /**
     * Because the raw SonznResponseBase type is used, the view gets a response with no typed
     * payload. As with getTeacherByCode, failures reach no view method and progress is not hidden.
     */
    public void bindTeacher(int teacherId){
        RetrofitClient.getInstance().getService(SonznApi.class)
                .bindTeacher(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase>() {
                    @Override
                    protected void onSuccess(SonznResponseBase data) {
                        if (isViewAttached()) {
                            getView().bindTeacher(data);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The payload type is raw here as well, so any typed reading of the appointment list is left
     * to the view. Progress is hidden on both paths.
     */
    public void getTeacherAppointList(int teacherId){
        RetrofitClient.getInstance().getService(SonznApi.class)
                .getTeacherAppointList(teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<SonznResponseBase>() {
                    @Override
                    protected void onSuccess(SonznResponseBase data) {
                        if (isViewAttached()) {
                            getView().hideProgress();

                            getView().getTeacherAppointList(data);
                        }
                    }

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

    /**
     * Parsing matches the appoint booking call, except that code 0 joins 92008 and 90015 in
     * passing null. Success therefore carries no payload here.
     */
    public void checkOrder(final List<Integer> timeIds) {
        RetrofitClient.getInstance().getService(SonznApi.class)
                .checkOrder(timeIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonznBaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onSuccess(ResponseBody data) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                            try {
                                JsonParser parser = new JsonParser();
                                // data.string() consumes the body and may throw IOException. In
                                // that case only the stack trace is printed, after progress was
                                // already hidden, and checkOrder is not called.
                                JsonObject object = parser.parse(data.string()).getAsJsonObject();
                                int error = object.get("error").getAsInt();
                                // resultData becomes JSON text for Gson. The fallback branch hands
                                // that text over unparsed.
                                String resultData = object.get("resultData").toString();
                                if (error == 0 || error == 92008 || error == 90015) {
                                    getView().checkOrder(error, null);
                                } else if (error == 92001) {
                                    // The TypeToken keeps List<AppointBean> past erasure. For
                                    // example, error 92001 gives a flat list, while 92007 below
                                    // gives a list of lists.
                                    getView().checkOrder(error, new Gson().fromJson(resultData, new TypeToken<List<AppointBean>>() {
                                    }.getType()));
                                } else if (error == 92007) {
                                    getView().checkOrder(error, new Gson().fromJson(resultData, new TypeToken<List<List<AppointBean>>>() {
                                    }.getType()));
                                } else {
                                    getView().checkOrder(error, resultData);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // onError only hides progress. checkOrder is not called with the code or the
                    // message.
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
