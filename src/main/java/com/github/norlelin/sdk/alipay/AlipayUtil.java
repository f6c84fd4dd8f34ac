/*
 * Bridges the pay SDK's blocking call into an Observable that runs on the io scheduler and emits
 * one success flag.
 */
package com.github.norlelin.sdk.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AlipayUtil {

    /**
     * Runs the pay SDK off the main thread and emits whether the payment went through
     * (resultStatus "9000").
     *
     * @param orderInfo signed order string from the server
     */
    public static Observable<Boolean> pay(Activity activity, String orderInfo) {
        return Observable.create((ObservableEmitter<Boolean> e) -> {
            // payV2 blocks until the pay flow ends, hence subscribeOn io. The result arrives on
            // that thread, so UI work needs observeOn.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // If the subscriber disposed during payment, the result is dropped and no events
            // follow.
            if (!e.isDisposed()) {
                e.onNext("9000".equals(result.get("resultStatus")));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
}
