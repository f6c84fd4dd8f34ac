/*
 * Receives the pay response that WeChat delivers through handleIntent, either on a new launch or
 * on a reused instance. It answers the static emitter that was set beforehand with setEmitter. The
 * emitter is cleared after one result, so a later response only finishes the screen.
 */
package com.lwwl.app.youxi05.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.ObservableEmitter;

/**
 * WeChat opens this screen with the pay result; it hands the result to the pending
 * WXPayUtil.pay emitter (true only when paid) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so the caller can set it before WeChat starts this activity; only one pending payment
     * is tracked at a time.
     */
    private static ObservableEmitter<Boolean> emitter;
    private IWXAPI api;

    public static void setEmitter(ObservableEmitter<Boolean> e) {
        emitter = e;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && emitter != null && !emitter.isDisposed()) {
            emitter.onNext(resp.errCode == BaseResp.ErrCode.ERR_OK);
            emitter.onComplete();
            emitter = null;
        }
        // The screen closes on every response, including ones that are not payments.
        finish();
    }
}
