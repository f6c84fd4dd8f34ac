/*
 * Starts a WeChat payment through the open SDK and exposes it as an RxJava Observable whose work
 * runs on the io scheduler. Each subscription creates and registers an IWXAPI, checks the
 * installed WeChat's API level, copies the server-issued payment fields into a PayReq and sends
 * it. This code only emits errors. After a successful send it hands the emitter to
 * WXPayEntryActivity, so the success value has to come from there.
 */
package com.github.norlelin.sdk.wxpay;

import android.content.Context;

import com.github.norlelin.http.exception.LogicException;
import com.lwwl.app.youxi05.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public class WXPayUtil {

    private static final String TAG = "WXPayUtil";

    /**
     * True only when the installed WeChat reports an API level at least equal to the SDK's minimum
     * for payment.
     */
    public static boolean checkIsPaySupported(IWXAPI api) {
        return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public static Observable<Boolean> pay(Context context, WXPayRequest payReq) {
        return Observable.create((ObservableEmitter<Boolean> e) -> {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

            // 将该app注册到微信
            api.registerApp("YOUR_WX_APP_ID");
            // Stops with a LogicException of code -1. Each error path checks isDisposed first, so
            // nothing is emitted to a subscriber that has already gone.
            if (!checkIsPaySupported(api)) {
                if (!e.isDisposed()) {
                    e.onError(new LogicException(-1, "当前微信版本不支持支付"));
                }
                return;
            }
            PayReq request = new PayReq();
            request.sign = payReq.getSign();
            request.appId = payReq.getAppid();
            request.partnerId = payReq.getPartnerid();
            request.prepayId = payReq.getPrepayid();
            request.nonceStr = payReq.getNoncestr();
            request.timeStamp = payReq.getTimestamp();
            request.packageValue = payReq.getPackageX();
            request.extData = "app data";
            // sendReq only reports whether the request was handed to WeChat, not how the payment
            // ended.
            if (api.sendReq(request)) {
                WXPayEntryActivity.setEmitter(e);
            } else {
                if (!e.isDisposed()) {
                    e.onError(new LogicException(-1, "调起微信支付失败"));
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
