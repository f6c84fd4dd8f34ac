/*
 * Retrofit declarations for the home screen and the try-play flow. The /api/index calls read tag
 * lists, banner images, new and today's games, featured cards, search results and who is trying
 * games, with paging passed as page and limit query values. The /api/gametryplay calls create a
 * try-play entry, list entries, submit a finished task and claim its reward, sending their
 * arguments as form fields. Every call returns an RxJava Observable of BaseResponse.
 */
package com.github.norlelin.http.service;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.HomeCardBean;
import com.github.norlelin.bean.HomeCategoryBean;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.bean.HomeH5Bean;
import com.github.norlelin.bean.HomeTryPlayUserBean;
import com.github.norlelin.bean.NewGameForeshow;
import com.github.norlelin.bean.TryPlayResponseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {
    /**
     * 分类标签列表
     */
    @GET("/api/index/getTagList")
    Observable<BaseResponse<List<HomeCategoryBean>>> getTagList();

    /**
     * H5游戏列表
     */
    @GET("/api/index/getTagGameList?tag_id=H5")
    Observable<BaseResponse<HomeH5Bean>> getH5TagGameList();

    /**
     * 获取分类游戏列表
     */
    @GET("/api/index/getTagGameList")
    Observable<BaseResponse<List<HomeGameDefaultBean>>> getTagGameList(@Query("tag_id") String tagId, @Query("page") int page, @Query("limit") int limit);

    /**
     * 获取广告栏
     */
    @GET("/api/index/getBannerList")
    Observable<BaseResponse<List<String>>> getBannerList();

    /**
     * 新游预告
     */
    @GET("/api/index/getNewGameForeshowList")
    Observable<BaseResponse<List<NewGameForeshow>>> getNewGameForeshowList();

    /**
     * 今日上线游戏
     */
    @GET("/api/index/getTodayPublishGameList")
    Observable<BaseResponse<List<HomeGameDefaultBean>>> getTodayPublishGameList();

    /**
     * 精选标签游戏列表
     */
    @GET("/api/index/getChoicenessTagGameList")
    Observable<BaseResponse<List<HomeCardBean>>> getChoicenessTagGameList();

    /**
     * 获取正在试玩的列表
     */
    @GET("/api/index/getGameTryPlayList")
    Observable<BaseResponse<List<HomeTryPlayUserBean>>> getGameTryPlayList();

    /**
     * 搜索游戏
     */
    @GET("/api/index/getSearchGameList")
    Observable<BaseResponse<List<HomeGameDefaultBean>>> getSearchGameList(@Query("keyword") String keyword, @Query("page") int page, @Query("limit") int limit);

    /**
     * 创建试玩
     */
    @FormUrlEncoded
    @POST("/api/gametryplay/createGameTryPlay")
    Observable<BaseResponse> createGameTryPlay(@Field("appid") String appid, @Field("opengame_id") String opengameId, @Field("game_try_play_appinfo_id") String gameTryPlayAppinfoId, @Field("phone") String phone);

    /**
     * 试玩列表
     */
    @GET("/api/gametryplay/getTryPlayList")
    Observable<BaseResponse<TryPlayResponseBean>> getTryPlayList();

    /**
     * 完成试玩任务
     */
    @FormUrlEncoded
    @POST("/api/gametryplay/submitGameTryPlay")
    Observable<BaseResponse> submitGameTryPlay(@Field("appid") String appid, @Field("addressnum") String addressnum,
                                               @Field("level") String level, @Field("game_try_play_id") String gameTryPlayId, @Field("phone") String phone);

    /**
     * 领取试玩的奖励
     */
    @FormUrlEncoded
    @POST("/api/gametryplay/receiveAwardHandle")
    Observable<BaseResponse> receiveAwardHandle(@Field("uid") String uid,@Field("id") String id,
                                                @Field("device_num") String device_num,@Field("phone") String phone,
                                                @Field("roleinfo_id") String roleinfo_id);

}
