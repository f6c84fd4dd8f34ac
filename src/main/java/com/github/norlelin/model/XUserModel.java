/*
 * Wraps the sub-account endpoints of the service held by the base model. Each call unwraps the
 * server envelope and emits either the payload or a true success flag. Any non-success reply
 * becomes a LogicException error carrying the server's code and message. Nothing here switches
 * threads, so callers pick schedulers themselves. One instance is created on first use and then
 * shared.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.AccountManageBean;
import com.github.norlelin.bean.XUser;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.XUserService;

import io.reactivex.Observable;

import java.util.List;

/**
 * 小号：账号列表、回收、赎回、删除
 */
public class XUserModel extends BaseModel<XUserService> {
    /**
     * Shared instance, built on the first getInstance call.
     */
    private static XUserModel model;

    public static XUserModel getInstance() {
        if (model == null) model = new XUserModel();
        return model;
    }

    public Observable<List<AccountManageBean>> getAccountList(String name) {
        // flatMap lets a failed reply become an error in the same stream, so subscribers see one
        // onError path for both network and server failures.
        return mService.getAccountList(name)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        // The data is passed through as is; Observable.just rejects null, so a
                        // success reply without data still ends in onError.
                        return Observable.just(response.getData());
                    } else {
                        // The error ends the stream, and the server message becomes the exception
                        // message that CommonObserver shows.
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * @param recycleType 1 回收中, 2 已回收
     */
    public Observable<List<XUser>> getRecycleXUserList(int recycleType) {
        // Same unwrap-or-error step as getAccountList.
        return mService.getRecycleXUserList(recycleType)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    public Observable<List<XUser>> getXUserInfoList(String appid) {
        return mService.getXUserInfoList(appid)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * The reply's data is ignored. True only signals success; a failure never emits false but goes
     * to onError.
     */
    public Observable<Boolean> recycleXUserHandle(String phone, String code, String xcoin, String xid) {
        return mService.recycleXUserHandle(phone, code, xcoin, xid)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Same contract: true on success, LogicException otherwise. The service takes xid before
     * xcoin.
     */
    public Observable<Boolean> redemptionXuserHandle(String xid, String xcoin) {
        return mService.redemptionXuserHandle(xid, xcoin)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Same contract as the other action calls; phone and code go to the server along with the
     * account id.
     */
    public Observable<Boolean> delXUser(String xid, String phone, String code) {
        return mService.delXUser(xid, phone, code)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }
}
