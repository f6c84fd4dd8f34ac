/*
 * Sends an SMS verification code and runs the resend countdown, as a base class for screens that
 * ask for a code. Subclasses supply the code type sent to the server and the TextView that acts as
 * the send button. The countdown starts only after the send succeeds, and its subscription is
 * disposed in onDestroy.
 */
package com.github.norlelin.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class BaseVerifyCodeActivity extends BaseActivity {



    protected void sendCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // Only the length is checked: any 11-character input passes, digits or not. An empty input
        // is caught first with its own toast.
        if (mobile.length() != 11) {
            ToastUtil.showToast("手机格式不正确");
            return;
        }
        UserModel.getInstance().sendMsgCode(mobile, getCodeType())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(BaseVerifyCodeActivity.this))
                .subscribe(new CommonObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtil.showToast("发送成功");
                        startCodeCountDown();
                    }
                });
    }

    /**
     * Passed to UserModel.sendMsgCode to tell the server which kind of code to send.
     */
    protected abstract int getCodeType();

    protected abstract TextView getSendTextView();

    /**
     * 获取验证码倒计时
     */
    private Disposable disposable;

    protected void startCodeCountDown() {
        // interval(0, 1s) emits 0, 1, 2… right away. take(61) stops after 61 ticks, and map turns
        // them into 60, 59 … 0. So the button shows "(60s)" at once and "(0s)" after 60 seconds.
        // Then completion calls showGetCodEnable and the button is re-enabled.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .subscribe(this::showGetCodeCD, Throwable::printStackTrace, this::showGetCodEnable);

    }

    public void showGetCodEnable() {
        getSendTextView().setEnabled(true);
        getSendTextView().setText("重新获取");
    }

    public void showGetCodeCD(long second) {
        getSendTextView().setEnabled(false);
        getSendTextView().setText(String.format("(%1$ds)", second));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is already tied to the lifecycle by the transformer; this dispose also
        // stops it when onDestroy runs before the 61 ticks end.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
