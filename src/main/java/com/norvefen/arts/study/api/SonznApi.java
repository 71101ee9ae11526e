/*
 * Declares a second Retrofit API for lesson, teacher and appointment data under plapi paths. Its
 * responses use SonznResponseBase, while the other endpoint set uses ResponseBase. GET endpoints
 * pass their parameters as query strings. The two appointment POSTs send the lesson id list as the
 * request body and return raw ResponseBody, so the caller parses that body itself.
 */
package com.norvefen.arts.study.api;

import com.norvefen.arts.study.ui.lesson.bean.AppointBean;
import com.norvefen.arts.study.ui.lesson.bean.LessonBean;
import com.norvefen.arts.study.ui.lesson.bean.LessonPaginationBean;
import com.norvefen.arts.study.ui.lesson.bean.LessonReportBean;
import com.norvefen.arts.study.ui.lesson.bean.LessonTeacherBean;
import com.norvefen.arts.study.ui.lesson.bean.TeacherBean;
import com.norvefen.arts.study.ui.video.bean.CoursewareBean;
import com.plw.student.lib.beans.SonznResponseBase;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SonznApi {

    @GET("plapi/student/teacherList")
    Observable<SonznResponseBase<List<TeacherBean>>> getTeachers();

    @GET("plapi/student/teacherListForPeilian")
    Observable<SonznResponseBase<List<LessonTeacherBean>>> getTeachersForPeilian();

    /**
     * isComplete is an int flag chosen by the caller, and currentPage with pageSize selects one
     * page.
     */
    @GET("plapi/lesson/studentLessonList")
    Observable<SonznResponseBase<LessonPaginationBean>> studentLessonList(@Query("isComplete") int isComplete, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    @GET("plapi/lesson")
    Observable<SonznResponseBase<LessonBean>> getLessonDetail(@Query("lessonId") int lessonId);

    @GET("plapi/lessonPiece")
    Observable<SonznResponseBase<List<CoursewareBean>>> getCoursewareList(@Query("lessonId") int lessonId);

    @GET("plapi/lessonReport")
    Observable<SonznResponseBase<LessonReportBean>> lessonReport(@Query("lessonId") int lessonId);

    @GET("plapi/teacher")
    Observable<SonznResponseBase<TeacherBean>> getTeacherByCode(@Query("code") String code);

    /**
     * payType travels in the query string while the lesson ids go in the body.
     */
    @POST("plapi/appoint/order")
    Observable<ResponseBody> appoint(@Body List<Integer> lessonIds, @Query("payType") int payType);

    @POST("plapi/appoint/checkOrder")
    Observable<ResponseBody> checkOrder(@Body List<Integer> lessonIds);

    @POST("plapi/student/bindTeacher")
    Observable<SonznResponseBase> bindTeacher(@Query("teacherId") int teacherId);

    @GET("plapi/appoint/getTeacherAppointList")
    Observable<SonznResponseBase<List<AppointBean>>> getTeacherAppointList(@Query("teacherId") int teacherId);
}
