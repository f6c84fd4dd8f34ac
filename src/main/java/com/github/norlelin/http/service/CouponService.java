package com.github.norlelin.http.service;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.GameCoupon;
import com.github.norlelin.bean.ListResponse;
import com.github.norlelin.bean.UserCoupon;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <pre>
 *     desc   : 优惠券
 * </pre>
 */
public interface CouponService {

    /**
     * 获取游戏优惠券列表
     */
    @GET("/api/voucher/getGameVoucherList")
    Observable<BaseResponse<List<GameCoupon>>> getGameVoucherList(@Query("appid") String appid);

    /**
     * 获取用户优惠券列表
     */
    @GET("/api/voucher/getUserVoucherList")
    Observable<BaseResponse<ListResponse<UserCoupon>>> getUserVoucherList(@Query("page") int page, @Query("limit") int limit);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("/api/voucher/addUserVoucher")
    Observable<BaseResponse> addUserVoucher(@Field("voucher_id") String voucherId,@Field("validity_day") int validityDay);
}
