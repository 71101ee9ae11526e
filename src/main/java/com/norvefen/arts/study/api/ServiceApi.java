package com.norvefen.arts.study.api;

import com.norvefen.arts.study.ui.course.bean.CourseBean;
import com.norvefen.arts.study.ui.course.bean.CourseWorkBean;
import com.norvefen.arts.study.ui.course.bean.FlowBean;
import com.norvefen.arts.study.ui.course.bean.StudentSignBean;
import com.norvefen.arts.study.ui.home.bean.PracticeRecordBean;
import com.norvefen.arts.study.ui.home.bean.WorkBean;
import com.norvefen.arts.study.ui.home.bean.WorkDetailsBean;
import com.norvefen.arts.study.ui.login.bean.ResponseCheckCampusCode;
import com.norvefen.arts.study.ui.login.bean.ServiceAgreementBean;
import com.norvefen.arts.study.ui.main.bean.HeroesDetailsBean;
import com.norvefen.arts.study.ui.main.bean.HeroseDynamicBean;
import com.norvefen.arts.study.ui.main.bean.ResponseHomeBanner;
import com.norvefen.arts.study.ui.main.bean.ResponseMessageRead;
import com.norvefen.arts.study.ui.main.bean.SeniorityFragmentBean;
import com.norvefen.arts.study.ui.master.bean.MasterListBean;
import com.norvefen.arts.study.ui.message.bean.MessageBean;
import com.norvefen.arts.study.ui.message.bean.MessageListBean;
import com.norvefen.arts.study.ui.mine.bean.BalanceBean;
import com.norvefen.arts.study.ui.mine.bean.BindingSchoolBean;
import com.norvefen.arts.study.ui.mine.bean.CollectBean;
import com.norvefen.arts.study.ui.mine.bean.FrogMoneyBean;
import com.norvefen.arts.study.ui.mine.bean.HonorBean;
import com.norvefen.arts.study.ui.mine.bean.IssueTypeBean;
import com.norvefen.arts.study.ui.mine.bean.PersonageBean;
import com.norvefen.arts.study.ui.mine.bean.PersonagePhotoBean;
import com.norvefen.arts.study.ui.mine.bean.VersionBean;
import com.norvefen.arts.study.ui.mine.bean.WorkshopBean;
import com.norvefen.arts.study.ui.shop.bean.ConvertBean;
import com.norvefen.arts.study.ui.shop.bean.ShopBean;
import com.plw.student.lib.beans.CountDownBean;
import com.plw.student.lib.beans.ResponseBase;
import com.plw.student.lib.beans.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * @类描述 服务器请求
 */
public interface ServiceApi {

    //获取版本信息
    @FormUrlEncoded
    @POST("common/VersionManager_findPage")
    Observable<ResponseBase<VersionBean>> versionManager(@Field("page.currentRows") int currentRows, @Field("page.pageSize") int pageSize, @Field("vo.type") int type);

    //获取个人信息
    @POST("user/Student_getUserInfo")
    Observable<ResponseBase<UserInfo>> getUserInfo();

    //检测个人信息
    @POST("user/Student_findById")
    Observable<ResponseBase<PersonageBean>> checkStudentInfo();

    //查看当前学生剩余课时
    @FormUrlEncoded
    @POST("user/ActivationCode_findLastByStudentId")
    Observable<ResponseBase<CountDownBean>> findLastByStudentId(@Field("vo.studentId") String studentId);

    //上传文件
    @Multipart
    @POST("common/fileUpload")
    Observable<ResponseBase<PersonagePhotoBean>> fileUpload(@Part MultipartBody.Part file,
                                                            @Part("mimeType") RequestBody mimeType,
                                                            @Part("directory") RequestBody directory,
                                                            @Part("uploadkey") RequestBody uploadkey);

    //更新个人头像
    @Multipart
    @POST("common/headUpload")
    Observable<ResponseBase<PersonagePhotoBean>> headUpload(@Part MultipartBody.Part file,
                                                            @Part("mimeType") RequestBody mimeType,
                                                            @Part("directory") RequestBody directory,
                                                            @Part("uploadkey") RequestBody uploadkey);

    //获取登陆用户
    @FormUrlEncoded
    @POST("user/Student_login")
    Observable<ResponseBase<UserInfo>> verifyLogin(@FieldMap Map<String, String> map);

    //学员绑定新微信
    @FormUrlEncoded
    @POST("user/Student_openIdBind")
    Observable<ResponseBase<UserInfo>> openIdBind(@FieldMap Map<String, String> map);

    //验证用户输入验证码是否匹配
    @FormUrlEncoded
    @POST("user/Student_verifyCode")
    Observable<ResponseBase<ResponseCheckCampusCode>> verifyCode(@Field("campusCode") String campusCode);

    /**
     * Requests a verification code for the given phone number, sent as the vo.phoneNumber form
     * field. It returns the raw ResponseBase with no payload type, so callers can read only the
     * status and message, not any data.
     */
    @FormUrlEncoded
    @POST("common/Security_doSendForBind")
    Observable<ResponseBase> sendForBind(@Field("vo.phoneNumber") String phoneNumber);

    //获取验证码
    @FormUrlEncoded
    @POST("common/Security_doSendForGetBackPwd")
    Observable<ResponseBase> sendCode(@Field("vo.phoneNumber") String phoneNumber);

    //获取校区验证码
    @FormUrlEncoded
    @POST("common/Security_doSendMobileCaptchaForCampus")
    Observable<ResponseBase> sendSchoolCode(@Field("campusNumber") String campusNumber,
                                            @Field("vo.phoneNumber") String phoneNumber,
                                            @Field("checkPhoneForStu") boolean checkPhoneForStu);

    //获取校区验证码
    @FormUrlEncoded
    @POST("common/Security_doSendMobileCaptchaForCampus")
    Observable<ResponseBase> sendSchoolCode(@Field("vo.phoneNumber") String phoneNumber,
                                            @Field("checkPhoneForStu") boolean checkPhoneForStu);

    //获取修改手机号的验证码
    @FormUrlEncoded
    @POST("common/Security_doSendForUpdatePhoneAndPwd")
    Observable<ResponseBase> sendForUpdatePhone(@Field("vo.phoneNumber") String phoneNumber);

    //修改手机号
    @FormUrlEncoded
    @POST("user/Student_updatePhoneAndPwd")
    Observable<ResponseBase> updatePhone(@Field("vo.phone") String phone, @Field("randomCode") String randomCode);

    //退出登录
    @POST("user/Student_logOut")
    Observable<ResponseBase> logOut();

    //找回密码  form :  vo.phone   vo.password  randomCode
    @FormUrlEncoded
    @POST("user/Student_doGetBackPwdNew")
    Observable<ResponseBase> getBackPwd(@Field("vo.phone") String phone,
                                        @Field("vo.password") String password,
                                        @Field("randomCode") String randomCode);

    //修改个人信息
    @FormUrlEncoded
    @POST("user/Student_updateForApp")
    Observable<ResponseBase> updateForApp(@FieldMap Map<String, String> map);

    //验证校区
    @FormUrlEncoded
    @POST("user/Student_checkCampusCode")
    Observable<ResponseBase<ResponseCheckCampusCode>> getCheckCampusCode(@Field("campusCode") String campusCode);

    //绑定新校区
    @FormUrlEncoded
    @POST("user/Student_bindNewCampus")
    Observable<ResponseBase<BindingSchoolBean>> bindSchool(@Field("campusCode") String campusCode,
                                                           @Field("courseTypeId") long courseTypeId);

    //注册新的学生
    @FormUrlEncoded
    @POST("user/Student_registNew")
    Observable<ResponseBase> studentRegist(@Field("courseTypeId") String courseTypeId,
                                           @Field("campusCode") String campusCode,
                                           @Field("randomCode") String randomCode,
                                           @Field("vo.realName") String realName,
                                           @Field("vo.phone") String phone,
                                           @Field("vo.password") String password,
                                           @Field("vo.createType") Integer createType);

    //注册新的学生
    @FormUrlEncoded
    @POST("user/Student_registNew")
    Observable<ResponseBase<UserInfo>> studentRegist(@FieldMap Map<String, String> map);

    //核心请求=> 首页的广告
    @FormUrlEncoded
    @POST("advertising/Banner_findAll")
    Observable<ResponseBase<ResponseHomeBanner>> homeBanner(@Field("vo.state") int state,
                                                            @Field("vo.type") int type);

    //获取用户未读消息的总数
    @FormUrlEncoded
    @POST("message/Message_findUnReadCount")
    Observable<ResponseBase<ResponseMessageRead>> findUnReadCount(@Field("receiver.receiverTypeId") Long receiverTypeId);

    //核心请求=> 校区_获取消息的类型
    @POST("message/MessageType_findMsgsTypes")
    Observable<ResponseBase<MessageBean>> messageType();

    //核心请求=> 用于获取某一个类型的消息的列表
    @FormUrlEncoded
    @POST("message/Message_findByMsgTypeId")
    Observable<ResponseBase<MessageListBean>> messageTypeList(@Field("vo.msgTypeId") int msgTypeId,
                                                              @Field("page.currentRows") int currentRows,
                                                              @Field("page.pageSize") int pageSize);

    //核心请求=> 获取学员所有历史课程列表
    @FormUrlEncoded
    @POST("course/CourseStudentNewv_findByStudentId")
    Observable<ResponseBase<CourseBean>> courseStudent(@Field("page.currentRows") int currentRows,
                                                       @Field("page.pageSize") int pageSize,
                                                       @Field("vo.isStudentCheckin") String isStudentCheckin);

    //核心请求=> 班级关体系_获取体系流水
    @FormUrlEncoded
    @POST("course/CourseStudentNewv_findCourseStudentAndPointById")
    Observable<ResponseBase<FlowBean>> courseStudentFlow(@Field("vo.id") int id);

    //核心请求=> 学生点评_学生课程评
    @FormUrlEncoded
    @POST("course/CourseStudentNewv_studentCourseGrade")
    Observable<ResponseBase<StudentSignBean>> courseStudentSign(@FieldMap Map<String, String> map);

    //课程管理_获取学生作业,课程id
    @FormUrlEncoded
    @POST("course/CourseStudentNewv_findHomeWorkById")
    Observable<ResponseBase<CourseWorkBean>> courseWork(@Field("vo.id") long id);

    //获取学生的作业_家庭作业 form :  page.currentRows   page.pageSize
    @FormUrlEncoded
    @POST("course/HomeworkNewv_findByStudentId")
    Observable<ResponseBase<WorkBean>> homework(@Field("page.currentRows") int currentRows,
                                                @Field("page.pageSize") int pageSize);

    //获取学生的作业_已完成作业 form :  page.currentRows   page.pageSize
    @FormUrlEncoded
    @POST("course/HomeworkNewv_findFinishByStudentId")
    Observable<ResponseBase<WorkBean>> getWorkList(@Field("page.currentRows") int currentRows,
                                                   @Field("page.pageSize") int pageSize);

    //作业详情 form :  vo.id  read  homeWorkType
    @FormUrlEncoded
    @POST("course/HomeworkNewv_findById")
    Observable<ResponseBase<WorkDetailsBean>> homeWorkDetails(@Field("vo.id") int id,
                                                              @Field("read") boolean read,
                                                              @Field("homeWorkType") int homeWorkType);

    //提交作业(视频) form :  vo.songId  vo.id
    @FormUrlEncoded
    @POST("course/HomeworkNewv_update")
    Observable<ResponseBase> homeworkNewv(@Field("vo.songId") int songId,
                                          @Field("vo.id") int homeworkId);

    //上传视频 form :  studentIds   ids  file
    @Multipart
    @POST("course/Homework_addHomework")
    Observable<ResponseBase<PersonagePhotoBean>> videoUpload(@Part MultipartBody.Part file,
                                                             @Part("studentIds") RequestBody studentIds,
                                                             @Part("ids") RequestBody ids);

    //提交自由作业(多文件)
    @Multipart
    @POST("course/Homework_addHomework")
    Observable<ResponseBase> homeworkNewv_addHomework_free(@Part List<MultipartBody.Part> files,
                                                           @Query("vo.courseTypeId") int courseTypeId,
                                                           @Query("studentIds") Set<Integer> studentIds,
                                                           @Query("ids") Set<Integer> ids,
                                                           @Query("vo.homeworkDescribe") String homeworkDescribe,
                                                           @Query("savePath") String savePath);

    //获取收藏曲目
    @FormUrlEncoded
    @POST("practice/Song_findFavouriteSongs")
    Observable<ResponseBase<CollectBean>> collectSongs(@Field("page.currentRows") int currentRows,
                                                       @Field("page.pageSize") int pageSize);

    //删除播放记录
    @POST
    Observable<ResponseBase> userRecordDelete(@Url String uri);

    //通用接口=> 用户播放内容
    @FormUrlEncoded
    @POST("practice/FileUserRecord_findPage")
    Observable<ResponseBase<CollectBean>> fileUserRecord(@Field("page.currentRows") int currentRows,
                                                         @Field("page.pageSize") int pageSize);

    //核心请求=> 校区_收藏内容信息   form : vo.userId  vo.masterFileId vo.userType vo.state
    @FormUrlEncoded
    @POST("master/MasterFileLike_likeOrCancelLike")
    Observable<ResponseBase> masterLike(@Field("vo.userId") int userId,
                                        @Field("vo.masterFileId") int id,
                                        @Field("vo.userType") int type,
                                        @Field("vo.state") boolean state);

    //删除收藏内容
    @POST
    Observable<ResponseBase> favouritDelete(@Url String uri);

    //核心请求=> 大师_查询全部课程的信息
    @FormUrlEncoded
    @POST("master/MasterFile_findPage")
    Observable<ResponseBase<MasterListBean>> masterList(@Field("page.currentRows") int currentRows,
                                                        @Field("page.pageSize") int pageSize,
                                                        @Field("vo.searchType") int searchType,
                                                        @Field("vo.searchName") String searchName,
                                                        @Field("vo.type") int type);

    //根据课程体系查询
    @FormUrlEncoded
    @POST("master/MasterFile_findPage")
    Observable<ResponseBase<MasterListBean>> masterList(@Field("page.currentRows") int currentRows,
                                                        @Field("page.pageSize") int pageSize,
                                                        @Field("vo.searchType") int searchType,
                                                        @Field("vo.searchName") String searchName,
                                                        @Field("vo.type") int type,
                                                        @Field("vo.courseTypeId") int courseTypeId);

    //核心请求=> 大师_查询全部课程的信息
    @FormUrlEncoded
    @POST("master/MasterFile_findPage")
    Observable<ResponseBase<MasterListBean>> masterListNoSearchName(@Field("page.currentRows") int currentRows,
                                                                    @Field("page.pageSize") int pageSize,
                                                                    @Field("vo.searchType") int searchType,
                                                                    @Field("vo.type") int type);

    //根据课程体系查询
    @FormUrlEncoded
    @POST("master/MasterFile_findPage")
    Observable<ResponseBase<MasterListBean>> masterListNoSearchName(@Field("page.currentRows") int currentRows,
                                                                    @Field("page.pageSize") int pageSize,
                                                                    @Field("vo.searchType") int searchType,
                                                                    @Field("vo.type") int type,
                                                                    @Field("vo.courseTypeId") int courseTypeId);


    //核心请求=> 大师_查看次数 form : vo.userId  vo.masterFileId  vo.userType
    @FormUrlEncoded
    @POST("master/MasterFileView_save")
    Observable<ResponseBase> masterSave(@Field("vo.userId") int userId,
                                        @Field("vo.masterFileId") int id,
                                        @Field("vo.userType") int type);

    //核心请求=> 大师_分享次数  form : vo.userId  vo.masterFileId vo.userType
    @FormUrlEncoded
    @POST("master/MasterFileShare_save")
    Observable<ResponseBase> masterShareSave(@Field("vo.userId") int userId,
                                             @Field("vo.masterFileId") int id,
                                             @Field("vo.userType") int type);

    /**
     * 获取服务条款
     */
    @POST("common/AppInfo_findServiceAgreement")
    Observable<ResponseBase<ServiceAgreementBean>> serviceAgreement();

    /***********************************************************************/

    //问题反馈=> 选择发布问题分类
    @FormUrlEncoded
    @POST("complain/ComplainType_findType")
    Observable<ResponseBase<IssueTypeBean>> complainType(@Field("page.currentRows") int currentRows,
                                                         @Field("page.pageSize") int pageSize,
                                                         @Field("vo.port") int port);

    //发布投诉和建议 Form 参数
    @POST
    Observable<ResponseBase> complainAdvice(@Url String uri);

    /***********************************************************************/
    //兑换头饰 form :  vo.headwearId  vo.frogCoinNum  vo.isUse  headwear.isExchangeable  headwear.giftScore  headwear.validDay
    @FormUrlEncoded
    @POST("user/StudentHeadwear_saveNew")
    Observable<ResponseBase> convertHeadwear(@Field("vo.headwearId") int id,
                                             @Field("vo.frogCoinNum") int coin,
                                             @Field("vo.isUse") boolean isUse,
                                             @Field("headwear.isExchangeable") boolean isExchangeable,
                                             @Field("headwear.giftScore") int giftScore,
                                             @Field("headwear.validDay") int validDay);

    //兑换记录 form :  page.currentRows  page.pageSize
    @FormUrlEncoded
    @POST("user/StudentHeadwear_findForRecord")
    Observable<ResponseBase<ConvertBean>> headwearRecord(@Field("page.currentRows") int currentRows,
                                                         @Field("page.pageSize") int pageSize);

    //头饰列表 form :  page.currentRows  page.pageSize
    @FormUrlEncoded
    @POST("user/Headwear_findPage")
    Observable<ResponseBase<WorkshopBean>> headwear(@Field("page.currentRows") int currentRows,
                                                    @Field("page.pageSize") int pageSize);

    /***********************************************************************/

    //查看个人排名信息 form : vo.id
    @FormUrlEncoded
    @POST("rank/RankList_findRankInfo")
    Observable<ResponseBase<HeroesDetailsBean>> rankInfo(@Field("vo.id") long id);

    //个人荣誉排行 form :  page.currentRows  page.pageSize  vo.rankTypeNameEn
    @FormUrlEncoded
    @POST("rank/RankList_findPage")
    Observable<ResponseBase<HonorBean>> mineRankList(@Field("page.currentRows") int currentRows,
                                                     @Field("page.pageSize") int pageSize,
                                                     @Field("vo.rankTypeNameEn") String rankTypeNameEn);

    //个人/道馆积分
    @FormUrlEncoded
    @POST("rank/BonusPoint_findByStudentId")
    Observable<ResponseBase<FrogMoneyBean>> bonusPoint(@Field("page.currentRows") int currentRows,
                                                       @Field("page.pageSize") int pageSize,
                                                       @Field("vo.bonusPointTmFrom") String bonusPointTmFrom,
                                                       @Field("vo.bonusPointTmTo") String bonusPointTmTo);

    //课时金币消费记录  form :  startTm  endTm
    @FormUrlEncoded
    @POST("account/StudentExpense_findByDateAndStudentId")
    Observable<ResponseBase<BalanceBean>> studentExpense(@Field("startTm") String startTm,
                                                         @Field("endTm") String endTm);

    //兑换区头饰
    @FormUrlEncoded
    @POST("user/Headwear_findForGift")
    Observable<ResponseBase<ShopBean>> shopHeadwear(@FieldMap Map<String, String> map);

    //首页_雄起排行榜 form :  page.currentRows   page.pageSize  vo.rankTypeNameEn
    @FormUrlEncoded
    @POST("rank/RankList_findHeroList")
    Observable<ResponseBase<SeniorityFragmentBean>> rankList(@Field("page.currentRows") int currentRows,
                                                             @Field("page.pageSize") int pageSize,
                                                             @Field("vo.rankTypeNameEn") String rankTypeNameEn);

    /**
     * 校区学生获取个人雄起动态
     */
    //个人打榜动态
    @FormUrlEncoded
    @POST("rank/BonusPoint_findForHero")
    Observable<ResponseBase<HeroseDynamicBean>> forHeroDynamic(@Field("vo.studentId") int studentId,
                                                               @Field("page.currentRows") int currentRows,
                                                               @Field("page.pageSize") int pageSize,
                                                               @Field("vo.bonusPointTmFrom") String bonusPointTmFrom,
                                                               @Field("vo.bonusPointTmTo") String bonusPointTmTo);

    //保存头饰 form :  vo.id  vo.headwearId
    @FormUrlEncoded
    @POST("user/StudentHeadwear_updateNew")
    Observable<ResponseBase> updateHeadwear(@Field("vo.id") int id,
                                            @Field("vo.headwearId") int headwearId);

    //模仿录音的录音记录
    @FormUrlEncoded
    @POST("practice/PracticeRecord_findByStudentId")
    Observable<ResponseBase<PracticeRecordBean>> practiceRecord(@Field("page.currentRows") int currentRows,
                                                                @Field("page.pageSize") int pageSize,
                                                                @Field("vo.createTmFrom") String createTmFrom,
                                                                @Field("vo.createTmTo") String createTmTo);

    /***********************************************************************/

    //解绑老师
    @FormUrlEncoded
    @POST("userBind/UserBind_unBindTeacher")
    Observable<ResponseBase> getUnBindTeacher(@Field("vo.id") long id);

    //修改密码
    @FormUrlEncoded
    @POST("user/Student_updatePassword")
    Observable<ResponseBase> updatePassword(@Field("oldPwd") String oldPwd,
                                            @Field("vo.password") String password);

    /**
     * 切换校区
     */
    @FormUrlEncoded
    @POST("user/Student_changeCampus")
    Observable<ResponseBase<UserInfo>> studentChangeCampus(@Field("change_uid") String changeUid);
}
