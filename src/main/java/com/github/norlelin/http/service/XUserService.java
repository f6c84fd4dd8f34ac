/*
 * Declares the 小u endpoints as a Retrofit interface: listing accounts, redeeming, recycling and
 * deleting them, and a keyword account search. Each method returns an Observable of BaseResponse.
 * The redeem, recycle and delete calls are form-encoded and identify the account through the id
 * field, and recycle and delete also send a phone number and verification code. delXUser uses PUT
 * with a form body rather than POST.
 */
package com.github.norlelin.http.service;

import com.github.norlelin.bean.AccountManageBean;
import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.XUser;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * <p>描述：小u接口</p>
 */
public interface XUserService {

    /**
     * Filters the list by the appid query parameter.
     */
    @GET("/api/xuser/getXUserInfoList")
    io.reactivex.Observable<BaseResponse<List<XUser>>> getXUserInfoList(@Query("appid") String appid);

    /**
     * 赎回
     * @param xcoin 金额
     */
    @FormUrlEncoded
    @POST("/api/xuser/redemptionXuserHandle")
    io.reactivex.Observable<BaseResponse> redemptionXuserHandle(@Field("id") String xid,
                                                                @Field("exchange_amount") String xcoin);

    /**
     * 回收
     * @param phone 手机号
     * @param code 验证码
     * @param xcoin 金额
     */
    @FormUrlEncoded
    @POST("/api/xuser/recycleXUserHandle")
    io.reactivex.Observable<BaseResponse> recycleXUserHandle(@Field("phone") String phone,
                                                             @Field("code") String code,
                                                             @Field("exchange_amount") String xcoin,
                                                             @Field("id") String xid
    );

    /**
     * recycle_type is sent as an int query parameter without any range check.
     */
    @GET("/api/xuser/getRecycleXUserList")
    io.reactivex.Observable<BaseResponse<List<XUser>>> getRecycleXUserList(@Query("recycle_type") int recycleType);

    /**
     * Both appid and guid go in the query string. The raw BaseResponse declares no typed payload.
     */
    @GET("/api/xuser/getRecycleXUserInfo")
    io.reactivex.Observable<BaseResponse> getRecycleXUserInfo(@Query("appid") String appid,
                                                              @Query("guid") String guid);

    /**
     * 删除账户
     * @param phone 手机号
     * @param code 验证码
     */
    @FormUrlEncoded
    @PUT("/api/xuser/delXUser")
    io.reactivex.Observable<BaseResponse> delXUser(@Field("id") String xid,
                                                   @Field("phone") String phone,
                                                             @Field("code") String code
    );

    /**
     * The method name differs from the getXUserList path. The keyword is sent under the query name
     * "name", and the items parse as AccountManageBean, not XUser.
     */
    @GET("/api/xuser/getXUserList")
    io.reactivex.Observable<BaseResponse<List<AccountManageBean>>> getAccountList(
            @Query("name") String keyword
    );

}
