/*
 * Retrofit declarations for payment: the selectable recharge amounts, the monthly card options,
 * and placing an order. payOrder posts username, amount, an integer order type, pay type and trade
 * type as form fields and yields an untyped Map, so callers read its keys by name.
 */
package com.github.norlelin.http.service;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.VipItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PayService {
    /**
     * 获取充值金额列表
     */
    @GET("/api/user/getRechargeMoneyList")
    Observable<BaseResponse<List<String>>> getRechargeMoneyList();

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("/api/pay/payOrder")
    Observable<BaseResponse<Map>> payOrder(@Field("username") String username,
                                    @Field("amount") String amount,
                                    @Field("order_type") int order_type,
                                    @Field("paytype") String paytype,
                                    @Field("trade_type") String trade_type);

    /**
     * 获取月卡配置列表
     */
    @GET("/api/common/getMonthCardConfigList")
    Observable<BaseResponse<List<VipItem>>> getMonthCardConfigList();
}
