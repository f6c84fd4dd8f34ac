/*
 * Exposes the home screen's server calls as Observables that unwrap the response envelope. Every
 * method calls the matching HomeService method on mService, inherited from BaseModel, and flatMaps
 * the response. A successful response becomes its data, or true for the three try-play actions,
 * and any other response becomes a LogicException carrying the server's code and message. Because
 * RxJava 2's Observable.just rejects null, a successful response whose data is null ends the
 * stream with a NullPointerException instead of an item.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.HomeCardBean;
import com.github.norlelin.bean.HomeCategoryBean;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.bean.HomeH5Bean;
import com.github.norlelin.bean.HomeTryPlayUserBean;
import com.github.norlelin.bean.NewGameForeshow;
import com.github.norlelin.bean.TryPlayResponseBean;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.HomeService;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel extends BaseModel<HomeService> {
    /**
     * Created on the first getInstance call without locking; later calls return the same object.
     */
    private static HomeModel homeModel;
    public static HomeModel getInstance(){
        if (homeModel==null){
            homeModel=new HomeModel();
        }
        return homeModel;
    }



    public Observable<List<HomeCategoryBean>> getTagList(){
        return mService.getTagList()
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        // The error keeps the server's code, so subscribers can tell logic
                        // failures apart from transport errors, which pass through flatMap
                        // untouched.
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }

    /**
     * page and pagesize are forwarded unchanged. This model keeps no paging state between calls.
     */
    public Observable<List<HomeGameDefaultBean>> getTagGameList(String tag_id, int page, int pagesize) {
        return mService.getTagGameList(tag_id, page, pagesize)
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }

    /**
     * Unlike the list calls, this emits a single HomeH5Bean object.
     */
    public Observable<HomeH5Bean> getH5TagGameList(){
        return mService.getH5TagGameList()
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });

    }


    public Observable<List<HomeCardBean>> getChoicenessTagGameList(){
        return mService.getChoicenessTagGameList()
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }

    public Observable<List<HomeTryPlayUserBean>> getGameTryPlayList(){
        return mService.getGameTryPlayList()
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }

    /**
     * The keyword is passed as given, with no trimming or emptiness check.
     */
    public Observable<List<HomeGameDefaultBean>> getSearchGameList(String keyword,int page,int pagesize){
        return mService.getSearchGameList(keyword, page, pagesize)
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }


    public Observable<List<HomeGameDefaultBean>> getTodayPublishGameList(){
        return mService.getTodayPublishGameList()
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }

    public Observable<List<NewGameForeshow>> getNewGameForeshowList(){
        return mService.getNewGameForeshowList()
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }

    public Observable<List<String>> getBannerList(){
            return mService.getBannerList()
                    .flatMap(response -> {
                        if (response.isSuccess()) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                        }
                    });
    }

    /**
     * Emits one TryPlayResponseBean rather than a bare list.
     */
    public Observable<TryPlayResponseBean> getTryPlayList(){
        return mService.getTryPlayList()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    public Observable<Boolean> createGameTryPlay(String appId,
                                                 String openGameId,
                                                 String gameTryPlayAppinfoId){
        // The phone is read from SessionManager when this method is called, not when the
        // Observable is subscribed. With no user info it is the empty string.
        return mService.createGameTryPlay(appId,openGameId,gameTryPlayAppinfoId, SessionManager.getInstance().getPhone())
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        // Only the success flag matters here. The response data is dropped and
                        // true is emitted instead.
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    public Observable<Boolean> submitGameTryPlay(String appId,
                                                 String addressNum,
                                                 String level,
                                                 String gameTryPlayId){
        // Reads the phone the same way createGameTryPlay does, at call time.
        return mService.submitGameTryPlay(appId, addressNum, level, gameTryPlayId, SessionManager.getInstance().getPhone())
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    public Observable<Boolean> receiveAwardHandle(String uid,
                                                  String tryplayId,
                                                  String deviceNum,
                                                  String phone,
                                                  String roleinfoId){
        // Unlike the other two try-play calls, this takes the phone as a parameter instead of
        // reading it from SessionManager.
        return mService.receiveAwardHandle(uid, tryplayId, deviceNum, phone, roleinfoId)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

}
