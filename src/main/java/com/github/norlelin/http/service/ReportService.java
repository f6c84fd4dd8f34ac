/*
 * Retrofit declarations for complaint reports: listing a user's reports, deleting them, and
 * submitting a new one with up to three images. Deletion passes its ids as a single query string.
 */
package com.github.norlelin.http.service;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.Complain;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * addComplainReport is multipart: each text field must be wrapped in a RequestBody carrying its
 * own media type, and each image is a prepared MultipartBody.Part; Retrofit omits any part passed
 * as null, which lets a report carry fewer than three images.
 */
public interface ReportService {

    /**
     * 获取举报列表
     */
    @GET("/api/user/getComplainReportList")
    Observable<BaseResponse<List<Complain>>> getComplainReportList();

    /**
     * 删除举报
     */
    @DELETE("/api/user/delComplainReport")
    Observable<BaseResponse> delComplainReport(@Query("ids") String ids);

    /**
     * 提交投诉举报
     */
    @Multipart
    @POST("/api/user/addComplainReport")
    Observable<BaseResponse> addComplainReport(@Part("complain_type") RequestBody complain_type,
                                               @Part("complain_obj_name") RequestBody complain_obj_name,
                                               @Part("complain_obj_contact_way") RequestBody complain_obj_contact_way,
                                               @Part("name") RequestBody name,
                                               @Part("contact_way") RequestBody contact_way,
                                               @Part("couple_problem") RequestBody couple_problem,
                                               @Part MultipartBody.Part img1,
                                               @Part MultipartBody.Part img2,
                                               @Part MultipartBody.Part img3);
}
