/*
 * Declares the account and profile endpoints as a Retrofit interface: registration, login,
 * password and pay-password changes, phone binding, avatar upload, messages, sign-in, recharge
 * records and favorites. Retrofit builds the implementation from the annotations. Every method
 * returns an RxJava Observable that emits one BaseResponse, and the generic argument gives the
 * type of the parsed data payload. Methods marked @FormUrlEncoded send their @Field values as a
 * form body, @Query values are appended to the URL, and editHeadPortrait sends a single multipart
 * part.
 */
package com.github.norlelin.http.service;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.FavBean;
import com.github.norlelin.bean.InviteUser;
import com.github.norlelin.bean.LoginResponse;
import com.github.norlelin.bean.MedalBean;
import com.github.norlelin.bean.MonthCardPrivilegeInfo;
import com.github.norlelin.bean.Notice;
import com.github.norlelin.bean.RechargeHistory;
import com.github.norlelin.bean.RegisterParam;
import com.github.norlelin.bean.SignData;
import com.github.norlelin.bean.UpdateUserInfoBean;
import com.github.norlelin.bean.UserDetail;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * <p>描述：登录注册等接口</p>
 */
public interface UserService {

    /**
     * 常规注册接口
     * @param registerType 注册方式
     */
    @POST("/api/register/registerHandler")
    io.reactivex.Observable<BaseResponse> register(@Body RegisterParam registerParam,
                                                   @Query("registType") String registerType);

    /**
     * 快速注册
     */
    @GET("/api/register/quickRegister")
    io.reactivex.Observable<BaseResponse<String>> getQuickRegister();

    /**
     * 登录
     * @param phone 手机号
     * @param token 秒验token
     * @param password 密码
     * @param code 验证码
     * @param type 登录方式
     */
    @FormUrlEncoded
    @POST("/api/login/loginHandler")
    io.reactivex.Observable<BaseResponse<LoginResponse>> login(
            @Field("username") String phone,
            @Field("aliToken") String token,
            @Field("password") String password,
            @Field("code") String code,
            @Field("type") String type,
            @Field("register_info") String register_info);

    @FormUrlEncoded
    @POST("/api/login/loginHandler")
    io.reactivex.Observable<BaseResponse<LoginResponse>> login(
            @Field("aliToken") String aliToken,
            @Field("type") String type,
            @Field("register_info") String register_info
    );


    /**
     * 设置登录密码
     */
    @FormUrlEncoded
    @POST("/api/user/setLoginPassword")
    io.reactivex.Observable<BaseResponse<String>> setLoginPassword(
            @Field("uid") String uid,
            @Field("login_password") String password,
            @Field("re_password") String re_password
    );

    /**
     * 发送验证码
     * @param phone 手机号
     * @param type 验证码类型
     */
    @FormUrlEncoded
    @POST("/api/common/sendMsgCode")
    io.reactivex.Observable<BaseResponse> sendMsgCode(
            @Field("phone") String phone,
            @Field("type") int type
    );

    /**
     * Sends the same phone and code fields as editPhoneChangeBindHander, but to a separate check
     * path. The raw BaseResponse declares no typed data payload, so callers can rely only on the
     * wrapper's own fields.
     */
    @FormUrlEncoded
    @POST("/api/user/checkPhoneChangeBindCode")
    io.reactivex.Observable<BaseResponse> checkPhoneChangeBindCode(
            @Field("phone") String phone,
            @Field("code") String code
    );

    /**
     * 换绑手机号
     * @param phone 手机号
     * @param code 验证码
     */
    @FormUrlEncoded
    @POST("/api/user/editPhoneChangeBindHander")
    io.reactivex.Observable<BaseResponse> editPhoneChangeBindHander(
            @Field("phone") String phone,
            @Field("code") String code

    );

    /**
     * 修改登录密码
     * @param old_password 旧密码
     * @param new_password 新密码
     * @param re_password 确认密码
     */
    @FormUrlEncoded
    @POST("/api/user/editLoginPassword")
    io.reactivex.Observable<BaseResponse<String>> editLoginPassword(
            @Field("old_password") String old_password,
            @Field("new_password") String new_password,
            @Field("re_password") String re_password
    );
    /**
     * 退出登录
     */
    @POST("/api/login/logout")
    io.reactivex.Observable<BaseResponse> logout();

    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @PUT("/api/user/editPayPassword")
    io.reactivex.Observable<BaseResponse> editPayPassword(
            @Field("old_pay_password") String old_pay_password,
            @Field("new_pay_password") String new_pay_password,
            @Field("re_pay_password") String re_pay_password
    );

    /**
     * 清除支付密码
     * @param old_pay_password 原支付密码
     */
    @FormUrlEncoded
    @PUT("/api/user/clearPayPassword")
    io.reactivex.Observable<BaseResponse> clearPayPassword(
            @Field("old_pay_password") String old_pay_password
    );

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("/api/user/setPayPassword")
    io.reactivex.Observable<BaseResponse> setPayPassword(
            @Field("pay_password") String pay_password
    );

    /**
     * 忘记密码接口
     */
    @FormUrlEncoded
    @POST("/api/user/retrievePassword")
    io.reactivex.Observable<BaseResponse> retrievePassword(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password
    );

    /**
     * 找回支付密码
     */
    @FormUrlEncoded
    @POST("/api/user/retrievePayPassword")
    io.reactivex.Observable<BaseResponse> retrievePayPassword(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("pay_password") String pay_password
    );

    /**
     * 编辑用户昵称
     */
    @FormUrlEncoded
    @PUT("/api/user/editUserNickName")
    io.reactivex.Observable<BaseResponse> editUserNickName(
                                                           @Field("nickname") String nickname
    );

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/api/user/userBindPhone")
    io.reactivex.Observable<BaseResponse> userBindPhone(
            @Field("phone") String phone,
            @Field("code") String code
    );

    /**
     * 编辑会员头像
     */
    @Multipart
    @POST("/api/user/editHeadPortrait")
    io.reactivex.Observable<BaseResponse<Map>> editHeadPortrait(@Part MultipartBody.Part filePart);

    /**
     * 获取邀请用户列表
     */
    @GET("/api/user/getInviteUserList")
    io.reactivex.Observable<BaseResponse<List<InviteUser>>> getInviteUserList();

    /**
     * 获取规则列表
     */
    @GET("/api/common/getRuleList")
    io.reactivex.Observable<BaseResponse<Map>> getRuleList();

    /**
     * 获取个人详情
     */
    @GET("/api/user/getUserInfo")
    io.reactivex.Observable<BaseResponse<UpdateUserInfoBean>> getUserInfo();

    /**
     * 获取个人用户消息列表
     */
    @GET("/api/user/getUserMsgList")
    io.reactivex.Observable<BaseResponse<List<Notice>>> getUserMsgList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 获取月卡特权信息
     */
    @GET("/api/common/getMonthCardPrivilegeInfo")
    io.reactivex.Observable<BaseResponse<MonthCardPrivilegeInfo>> getMonthCardPrivilegeInfo();

    /**
     * Takes no parameters. The payload is an untyped Map, so callers read values by key name and
     * get no compile-time checking. Its path is under /api/index, unlike
     * getMonthCardPrivilegeInfo, which is under /api/common.
     */
    @GET("/api/index/getMonthCardOpenAmount")
    io.reactivex.Observable<BaseResponse<Map>> getMonthCardOpenAmount();

    /**
     * 改变用户消息状态
     * @param msg_id 消息id
     */
    @FormUrlEncoded
    @PUT("/api/user/changeMsgReadStatus")
    io.reactivex.Observable<BaseResponse> changeMsgReadStatus(@Field("id") String msg_id);

    /**
     * 获取未读消息数
     */
    @GET("/api/user/getUnReadCount")
    io.reactivex.Observable<BaseResponse<Map>> getUnReadCount();

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("/api/user/realNameAuthentication")
    io.reactivex.Observable<BaseResponse> realNameAuthentication(@Field("realname") String realName,@Field("idnumber") String idNumber);

    /**
     * 获取签到信息
     */
    @GET("/api/sign/getUserSignInfo")
    io.reactivex.Observable<BaseResponse<SignData>> getUserSignInfo();
    /**
     * 获取补签列表
     */
    @GET("/api/sign/getUserSignSurplusCountList")
    io.reactivex.Observable<BaseResponse<List<MedalBean>>> getUserSignSurplusCountList();

    /**
     * Paged the same way as getUserMsgList: page and limit are appended as query parameters and
     * passed through unchecked. Each call returns one page as a list of RechargeHistory.
     */
    @GET("/api/user/getUserRechargeRecord")
    io.reactivex.Observable<BaseResponse<List<RechargeHistory>>> getUserRechargeRecord(@Query("page") int page, @Query("limit") int limit);

    /**
     * 签到
     */
    @POST("/api/sign/addSign")
    io.reactivex.Observable<BaseResponse> addSign();

    /**
     * Has no paging parameters, so the whole favorites list arrives in a single response as
     * FavBean items.
     */
    @GET("/api/user/getUserFavoriteList")
    io.reactivex.Observable<BaseResponse<List<FavBean>>> getUserFavoriteList();

    /**
     * Sends the id as the user_id query parameter and parses the payload as a UserDetail. The path
     * is under /api/huanxin rather than /api/user.
     */
    @GET("/api/huanxin/getGroupUserInfo")
    io.reactivex.Observable<BaseResponse<UserDetail>> getGroupUserInfo(@Query("user_id") String id);

    /**
     * The data field comes back as a plain String.
     */
    @GET("/api/user/kefu")
    io.reactivex.Observable<BaseResponse<String>> getKefuUrl(@Query("username") String username);

}
