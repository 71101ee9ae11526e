/*
 * Retrofit interface for three POST calls whose replies come wrapped in ResponseBase; course
 * opening sends vo.studentId and vo.courseId as form fields, while the config and home-course
 * calls send no body. Each Observable sends its request only once subscribed, and paths resolve
 * against RetrofitClient's base address.
 */
package com.plw.student.lib.retrofit;

import com.plw.student.lib.beans.ConfigBean;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.HomeCourseBean;
import com.plw.student.lib.beans.ResponseBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LibServiceApi {

    //开通课程
    @FormUrlEncoded
    @POST("course/Course_openCourse")
    Observable<ResponseBase<CountDownBean>> OpenCourse(@Field("vo.studentId") String studentId,
                                                      @Field("vo.courseId") int courseId);

    //获取配置
    @POST("common/PlwConfig_findConfig")
    Observable<ResponseBase<ConfigBean>> ConfigPlwConfig();

    //首页课程体系
    @POST("course/CourseType_findHomeCourse")
    Observable<ResponseBase<HomeCourseBean>> findHomeCourse();
}
