/*
 * Retrofit declarations for chat-group calls under /api/huanxin: listing hot and joined groups,
 * reading a group's details and members, joining, checking text, and changing one's group
 * nickname. Each returns an RxJava Observable of BaseResponse; GET calls carry their arguments as
 * query parameters, POST calls as form-encoded fields.
 */
package com.github.norlelin.http.service;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.GroupDetail;
import com.github.norlelin.bean.GroupMember;
import com.github.norlelin.bean.HotGroup;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getGroupAllUsers sends nickname as a query alongside group_id; Retrofit omits a query parameter
 * whose value is null.
 */
public interface ChatService {
    /**
     * 获取热门游戏群
     */
    @GET("/api/huanxin/getHotGameGroup")
    Observable<BaseResponse<List<HotGroup>>> getHotGameGroup();

    /**
     * 获取游戏群信息
     */
    @GET("/api/huanxin/getHuanxinAppGroupInfo")
    Observable<BaseResponse<GroupDetail>> getGroupInfo(@Query("group_id") String groupId);

    /**
     * 加入游戏群
     */
    @FormUrlEncoded
    @POST("/api/huanxin/addGroupMember")
    Observable<BaseResponse> addGroupMember(@Field("group_id") String groupId);

    /**
     * 检查群文字是否违法
     */
    @FormUrlEncoded
    @POST("/api/huanxin/checkKeyWords")
    Observable<BaseResponse> checkKeyWords(@Field("group_id") String groupId, @Field("content") String content);

    /**
     * 获取用户的群信息
     */
    @GET("/api/huanxin/getGroupsForUser")
    Observable<BaseResponse<List<HotGroup>>> getGroupsForUser();

    /**
     * 获取游戏群所有人
     */
    @GET("/api/huanxin/getGroupAllUsers")
    Observable<BaseResponse<List<GroupMember>>> getGroupAllUsers(@Query("group_id") String groupId,@Query("nickname") String nickname);

    /**
     * 修改群昵称
     */
    @FormUrlEncoded
    @POST("/api/huanxin/editGroupNickname")
    Observable<BaseResponse> editGroupNickname(@Field("group_id") String groupId, @Field("nickname") String nickname);
}
