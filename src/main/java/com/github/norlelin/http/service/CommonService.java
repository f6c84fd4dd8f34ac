/*
 * Retrofit declarations for two shared calls: checking a phone verification code and fetching the
 * current app version, each wrapped in an Observable of BaseResponse.
 */
package com.github.norlelin.http.service;

import com.github.norlelin.bean.ApkVersion;
import com.github.norlelin.bean.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CommonService {
    /**
     * 验证手机验证码
     */
    @FormUrlEncoded
    @POST("/api/common/verifyMsgCode")
    Observable<BaseResponse<String>> verifyPhone(@Field("phone") String phone, @Field("code") String code, @Field("type") int type);

    /**
     * 获取应用版本
     */
    @GET("/api/common/getAppVersion")
    Observable<BaseResponse<ApkVersion>> getAppVersion();
}
