/*
 * Sends complaint reports to ReportService, lists them and deletes them by id. addComplainReport
 * turns each text field into a multipart body and each attached picture into a file part, with all
 * pictures under one field name. Every call then unwraps the response envelope, emitting the data
 * on success or a LogicException with the server's code and message. COMPLAIN_TYPES holds the
 * selectable complaint categories as pairs of display name and code.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.Complain;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.ReportService;
import com.github.norlelin.utils.StringUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportModel extends BaseModel<ReportService> {
    private static ReportModel model;
    public static ReportModel getInstance() {
        if (model == null) {
            model = new ReportModel();
        }
        return model;
    }
    /**
     * Each entry pairs a display name with the code string "1", "2" or "3", in array order.
     */
    public static final ComplainType[]COMPLAIN_TYPES =new ComplainType[]{
            new ComplainType("服务投诉","1"),
            new ComplainType("腐败举报","2"),
            new ComplainType("其他","3")
    };
    public Observable<Object> addComplainReport(String complainType,String complainObjName,String complainObjContactWay,String name,String contactWay,String coupleProblem, File pic1, File pic2, File pic3) {
        // A missing picture yields a null part instead of an exception, so any of the three files
        // may be left out. The parts that are built all use the same name "couple_pic[]".
        MultipartBody.Part PicPart1=pic1!=null?MultipartBody.Part.createFormData("couple_pic[]", pic1.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), pic1)):null;
        MultipartBody.Part PicPart2=pic2!=null?MultipartBody.Part.createFormData("couple_pic[]", pic2.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), pic2)):null;
        MultipartBody.Part PicPart3=pic3!=null?MultipartBody.Part.createFormData("couple_pic[]", pic3.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), pic3)):null;
        // Text fields are wrapped as request bodies typed "multipart/form-data" and passed by
        // position, so their order must match the parameters of ReportService.addComplainReport.
        return mService.addComplainReport(RequestBody.create(MediaType.parse("multipart/form-data"), complainType)
                        ,RequestBody.create(MediaType.parse("multipart/form-data"), complainObjName)
                        ,RequestBody.create(MediaType.parse("multipart/form-data"), complainObjContactWay)
                        ,RequestBody.create(MediaType.parse("multipart/form-data"), name)
                        ,RequestBody.create(MediaType.parse("multipart/form-data"), contactWay)
                        ,RequestBody.create(MediaType.parse("multipart/form-data"), coupleProblem)
                ,PicPart1,PicPart2,PicPart3
                )
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }
    public Observable<List<Complain>> getComplainReportList(){
        return mService.getComplainReportList()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }
    public Observable<Object> delComplainReport(List<String>ids){

        // The ids become one comma-separated string built by StringUtils.join and are sent as a
        // single argument.
        return mService.delComplainReport(StringUtils.join(ids,","))
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }



    /**
     * The constructor is package-private, so only code in this package can create types, while any
     * caller can still change the public fields.
     */
    public static class ComplainType{
        ComplainType(String name,String type){
            this.name=name;
            this.type=type;
        }
        public String name;
        public String type;
    }

}
