package com.github.norlelin.http.service;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.GameDetailBean;
import com.github.norlelin.bean.GameGift;
import com.github.norlelin.bean.GameNotice;
import com.github.norlelin.bean.GameNoticeDetail;
import com.github.norlelin.bean.GameStrategy;
import com.github.norlelin.bean.GameStrategyDetail;
import com.github.norlelin.bean.OpenServiceInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * <pre>
 *     desc   : 游戏/礼包
 * </pre>
 */
public interface GameService {
    /**
     * 获取游戏详情
     */
    @GET("/api/appinfo/getGameDetail")
    Observable<BaseResponse<GameDetailBean>> getGameDetail(@Query("appid") String appid, @Query("game_type") String gameType);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/api/appinfo/addUserFavorite")
    Observable<BaseResponse> addUserFavorite(@Field("appid") String appid);

    /**
     * 取消收藏
     */
    @DELETE("/api/appinfo/delUserFavorite")
    Observable<BaseResponse> delUserFavorite(@Query("appid") String appid);

    /**
     * 游戏开服表
     */
    @GET("/api/appinfo/getOpenGameList")
    Observable<BaseResponse<List<OpenServiceInfo>>> getOpenGameList(@Query("appid") String appid);

    /**
     * 开服预约
     */
    @FormUrlEncoded
    @POST("/api/appinfo/addOpenGameRemind")
    Observable<BaseResponse<Map>> addOpenGameRemind(@Field("opengame_id") String openGameId);

    /**
     * 取消开服预约
     */
    @DELETE("/api/appinfo/delOpenGameRemind")
    Observable<BaseResponse> delOpenGameRemind(@Query("opengame_remind_id") String openGameRemindId);

    /**
     * 游戏礼包列表
     */
    @GET("/api/appinfo/getGamePacksList")
    Observable<BaseResponse<List<GameGift>>> getGamePacksList(@Query("appid") String appid);

    /**
     * 获取礼包兑换码
     */
    @FormUrlEncoded
    @POST("/api/appinfo/getPackExchangeCode")
    Observable<BaseResponse<String>> getPackExchangeCode(@Field("packid") String packid);


    /**
     * 游戏活动公告
     */
    @GET("/api/appinfo/getGameActivityNotice")
    Observable<BaseResponse<List<GameNotice>>> getGameActivityNotice(@Query("appid") String appid);

    /**
     * 游戏活动公告详情
     */
    @GET("/api/appinfo/getGameActivityNoticeDetail")
    Observable<BaseResponse<GameNoticeDetail>> getGameActivityNoticeDetail(@Query("newid") String newid);

    /**
     * 游戏攻略列表
     */
    @GET("/api/appinfo/getGameStrategyList")
    Observable<BaseResponse<List<GameStrategy>>> getGameStrategyList(@Query("appid") String appid);

    /**
     * 游戏攻略详情
     */
    @GET("/api/appinfo/getGameStrategyDetail")
    Observable<BaseResponse<GameStrategyDetail>> getGameStrategyDetail(@Query("newid") String newid);


}
