/*
 * Wraps the CommonService calls for the app version check and phone code verification. Each
 * response is turned into its payload, or its message, or a LogicException carrying the server's
 * code and message. A single lazily created instance is shared by callers.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.ApkVersion;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.CommonService;

import io.reactivex.Observable;

public class CommonModel extends BaseModel<CommonService> {
    private static CommonModel model;

    /**
     * Creates the model on the first call, and later calls return the same object.
     */
    public static CommonModel getInstance() {
        if (model == null) model = new CommonModel();
        return model;
    }

    public Observable<ApkVersion> getAppVersion() {
        return mService.getAppVersion()
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    /**
     * 验证码验证
     *
     * @param phone 手机号
     * @param code  验证码
     * @param type  验证码类型
     * @return 返回提示语
     */
    public Observable<String> verifyPhone(String phone, String code, int type) {
        return mService.verifyPhone(phone, code, type)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        // The server message is emitted instead of the data, so the caller can
                        // display it directly.
                        return Observable.just(resultHandler.getMsg());
                    } else {
                        // The LogicException keeps the server code, so callers can branch on
                        // specific failure reasons.
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }
}
